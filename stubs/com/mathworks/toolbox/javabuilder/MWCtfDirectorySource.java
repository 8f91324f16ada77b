// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The CTF archive as a file in a directory. */
public class MWCtfDirectorySource extends MWCtfSource
{
  private final String fDirectory;

  /** @param directory the directory that holds the CTF archive */
  public MWCtfDirectorySource(String directory)
  {
    fDirectory = directory;
  }

  @Override
  public InputStream open(String ctfName) throws IOException
  {
    return new FileInputStream(new File(fDirectory, ctfName));
  }
}
