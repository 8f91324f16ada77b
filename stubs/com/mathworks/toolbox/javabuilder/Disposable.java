// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder;

/** Something that holds resources until it is disposed. */
public interface Disposable
{
  /** Frees the resources. */
  void dispose();
}
