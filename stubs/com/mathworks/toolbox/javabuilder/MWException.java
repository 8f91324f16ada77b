// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder;

/** A failure of the MATLAB runtime or of a function that it runs. */
public class MWException extends Exception
{
  /** @param message what went wrong */
  public MWException(String message)
  {
    super(message);
  }
}
