// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/** A component interface that RMI clients call. */
public interface Poolable extends Remote
{
}
