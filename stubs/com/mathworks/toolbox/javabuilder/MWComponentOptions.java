// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder;

/** How a component's runtime is created: its CTF source and its extract location (the cache by default). */
public class MWComponentOptions
{
  private MWCtfSource fCtfSource;
  private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

  /** @param options CTF sources and extract locations; the last of each kind counts */
  public MWComponentOptions(Object... options)
  {
    for (Object option : options) {
      if (option instanceof MWCtfSource) {
        fCtfSource = (MWCtfSource) option;
      } else {
        fExtractLocation = (MWCtfExtractLocation) option;
      }
    }
  }

  /** @param options the options to copy */
  public MWComponentOptions(MWComponentOptions options)
  {
    fCtfSource = options.fCtfSource;
    fExtractLocation = options.fExtractLocation;
  }

  /** @return the CTF source, or null */
  public MWCtfSource getCtfSource()
  {
    return fCtfSource;
  }

  /** @param source the CTF source */
  public void setCtfSource(MWCtfSource source)
  {
    fCtfSource = source;
  }

  /** @return the extract location */
  public MWCtfExtractLocation getExtractLocation()
  {
    return fExtractLocation;
  }
}
