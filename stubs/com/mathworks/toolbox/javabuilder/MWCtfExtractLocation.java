// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder a CTF archive is unpacked under. */
public class MWCtfExtractLocation
{
  /** The cache: a folder under java.io.tmpdir. */
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(
    new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

  private final String fPath;

  /** @param path the folder */
  public MWCtfExtractLocation(String path)
  {
    fPath = path;
  }

  /** @return the folder */
  public String getPath()
  {
    return fPath;
  }
}
