// Stand-in for the MATLAB Runtime's Java API, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder.internal;

/** A MATLAB function's signature; the stand-in reads only its name. */
public class MWFunctionSignature
{
  /** The function's name. */
  public final String name;

  /** Takes the numbers of outputs and inputs, whether it has varargout and varargin, and the name. */
  public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                             boolean hasVarargin)
  {
    this.name = name;
  }
}
