// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** The CTF archive as a resource beside a class. */
public class MWCtfClassLoaderSource extends MWCtfSource
{
  private final Class<?> fClass;

  /** @param c the class the CTF archive lies beside */
  public MWCtfClassLoaderSource(Class<?> c)
  {
    fClass = c;
  }

  @Override
  public InputStream open(String ctfName) throws IOException
  {
    InputStream in = fClass.getResourceAsStream(ctfName);
    if (in == null) {
      throw new FileNotFoundException(ctfName + " beside " + fClass.getName());
    }
    return in;
  }
}
