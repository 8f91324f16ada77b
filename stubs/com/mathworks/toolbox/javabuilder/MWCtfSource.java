// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive is read from. */
public abstract class MWCtfSource
{
  /** @return the CTF archive of the given file name, opened */
  public abstract InputStream open(String ctfName) throws IOException;
}
