// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** A component instance that calls its functions through one runtime. */
public class MWComponentInstance<T> implements Disposable
{
  /** The runtime this instance calls. */
  protected final MWMCR fMCR;

  /** @param mcr the runtime this instance calls and disposes */
  public MWComponentInstance(MWMCR mcr)
  {
    fMCR = mcr;
  }

  /** Disposes the runtime. */
  @Override
  public void dispose()
  {
    fMCR.dispose();
  }
}
