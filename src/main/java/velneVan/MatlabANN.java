package velneVan;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Java wrapper for the velneVan function. Every instance is tracked in sInstances until it is
 * disposed, so disposeAllInstances can release any runtimes still open.
 */
public class MatlabANN extends MWComponentInstance<MatlabANN>
{
  /**
   * Guarded by the MatlabANN.class lock wherever it is read or changed.
   */
  private static final Set<Disposable> sInstances = new HashSet<Disposable>();
  /**
   * One output and one input, with no varargs. Shared by every call path and by main.
   */
  private static final MWFunctionSignature sVelneVanSignature = 
    new MWFunctionSignature(/* max outputs = */ 1,
                            /* has varargout = */ false,
                            /* function name = */ "velneVan",
                            /* max inputs = */ 1,
                            /* has varargin = */ false);
  
  /**
   * Wraps the given MATLAB runtime and registers this instance so that
   * {@link #disposeAllInstances()} can free it.
   * 
   * @param pMCR
   *          Handle to a MATLAB runtime
   * @throws MWException
   *           on initialization failure
   */
  private MatlabANN(
                                            MWMCR pMCR )
    throws MWException
  {
    super( pMCR );
    
    // Registered only after super(pMCR) returns, so a runtime that fails to start is never
    // tracked.
    synchronized (MatlabANN.class) {
      sInstances.add( this );
    }
  }
  
  /**
   * Constructs a new instance of the MatlabANN class.
   * 
   * @throws MWException
   *           on initialization failure
   */
  public MatlabANN()
    throws MWException
  {
    this( EmotionalANNMCRFactory.newInstance() );
  }
  
  /**
   * The same directory serves as both the CTF source and the extraction location.
   */
  private static MWComponentOptions getPathToComponentOptions(String path) {
      return new MWComponentOptions(new MWCtfExtractLocation(path), new MWCtfDirectorySource(path));
  }
  
  /**
   * Constructs a new instance of the MatlabANN class, extracting and loading
   * the CTF from the given directory.
   * 
   * @param pathToCTF Path to directory containing the CTF
   * @throws MWException on initialization failure
   */
  public MatlabANN(String pathToCTF) throws MWException
  {
    // Because a directory source is supplied, the factory keeps it instead of the class-loader
    // default.
    this(EmotionalANNMCRFactory.newInstance(getPathToComponentOptions(pathToCTF)));
  }
  
  /**
   * Constructs a new instance of the MatlabANN class. Use this constructor
   * to specify the options required to instantiate this component. The options
   * will be specific to the instance of this component being created.
   * 
   * @param componentOptions Options used to create the MATLAB runtime
   * @throws MWException on initialization failure
   */
  public MatlabANN(MWComponentOptions componentOptions)
      throws MWException
    {
      // If these options carry no CTF source, the factory supplies the class-loader default on a
      // copy. The caller's options are not changed.
      this(EmotionalANNMCRFactory.newInstance(componentOptions));
    }
  
  /** Frees native resources associated with this object */
  @Override
  public void dispose()
  {
    // The finally block drops the instance from the set even when super.dispose throws, so
    // disposeAllInstances won't reach it again.
    try {
      super.dispose();
    } finally {
      synchronized (MatlabANN.class) {
        sInstances.remove( this );
      }
    }
  }
  
  /**
   * Runs the <code>velneVan</code> function as a main application in a
   * newly created MATLAB runtime, which is disposed afterwards.
   * 
   * @param args
   *          Arguments to the main function.
   */
  public static void main(
                           String[] args )
  {
    // Any failure, including one during runtime creation, is printed rather than rethrown, so main
    // returns normally.
    try {
      MWMCR mcr = EmotionalANNMCRFactory.newInstance( );
      mcr.runMain( sVelneVanSignature, args );
      mcr.dispose();
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
  
  /**
   * Disposes of all instances of this class which have not yet been disposed.
   * This will free all native resources associated with all instances of this
   * class.
   */
  public static void disposeAllInstances()
  {
    // Holding the class lock for the whole pass keeps other threads from constructing or disposing
    // instances until it finishes.
    synchronized (MatlabANN.class) {
      // Each dispose() removes its instance from sInstances, so the pass walks a copy.
      for (Disposable d : new ArrayList<Disposable>(sInstances)) {
        d.dispose();
      }
      sInstances.clear();
    }
  }
  
  /**
   * Provides the standard interface for calling the <code>velneVan</code>
   * MATLAB function with 1 input argument.
   * <p>
   * Javadoc for <code>velneVan</code> is not available.
   * <p>
   * This method calls the version of the {@link MWMCR#invoke methodName} method
   * that deals with argument validation and conversion. The outputs are
   * written into the given left-hand-side list.
   * 
   * @param lhs The outputs from the MATLAB function
   * @param rhs The inputs to the MATLAB function
   * @throws MWException An error has occurred during the function call or
   *                     during the conversion of the input/ output.
   */
  public void velneVan(
                        java.util.List lhs,
                        java.util.List rhs )
    throws MWException
  {
    fMCR.invoke( lhs, rhs, sVelneVanSignature );
  }
  
  /**
   * Provides the standard interface for calling the <code>velneVan</code>
   * MATLAB function with 1 input argument.
   * <p>
   * Javadoc for <code>velneVan</code> is not available.
   * <p>
   * The outputs are written into the given left-hand-side array.
   * 
   * @param lhs The outputs from the MATLAB function (untyped)
   * @param rhs The inputs to the MATLAB function (untyped)
   * @throws MWException An error has occurred during the function call.
   */
  public void velneVan(
                        Object[] lhs,
                        Object[] rhs )
    throws MWException
  {
    // Arrays.asList wraps the arrays without copying, so outputs written through the list appear
    // in the caller's lhs array.
    fMCR.invoke( Arrays.asList( lhs ), Arrays.asList( rhs ),
                 sVelneVanSignature );
  }

	/**
	 * Provides an interface for calling the <code>velneVan</code> MATLAB
	 * function, returning the output as an array of {@link Object}.
	 * <p>
	 * Javadoc for <code>velneVan</code> is not available.
	 * <p>
	 * This method calls the version of the {@link MWMCR#invoke methodName}
	 * method that deals with argument validation and conversion. The
	 * returned {@link MWArray} instances must be type-casted to the
	 * appropriate Java impedance types as follows:
	 * <table summary="Java conversion of MATLAB type">
	 * <tr><td> <b>MATLAB type</td><td> <b>Java type</td></tr> 
	 * <tr><td> char</td><td> {@link String}</td></tr>
	 * <tr><td> logical</td><td> {@link MWLogicalArray}</td></tr>
	 * <tr><td> single</td><td> {@link MWSingleArray}</td></tr>
	 * <tr><td> double</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> int8</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> int16</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> int32</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> int64</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> uint8</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> uint16</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> uint32</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> uint64</td><td> {@link MWNumericArray}</td></tr>
	 * <tr><td> struct</td><td> {@link MWStructArray}</td></tr>
	 * <tr><td> cell</td><td> {@link MWCellArray}</td></tr>
	 * <tr><td> object</td><td> {@link MWArray}</td></tr>
	 * </table>
	 * 
	 * @param nargout Number of outputs requested
	 * @param rhs The inputs to the MATLAB function
	 * @return Array of length nargout containing the function outputs.  Outputs
	 * are returned as instances of {@link MWArray} and should be type-casted
	 * to {@link Object} types
	 * @throws MWException An error has occurred during the function call or
	 *                     during the conversion of the input/output.
	 */
	public Object[] velneVan(int nargout, Object... rhs) 
		throws MWException
	{
		// lhs has exactly nargout slots, all null until invoke fills them. A nargout of 0 yields
		// an empty array, and a negative nargout throws NegativeArraySizeException here.
		Object[] lhs = new Object[nargout];
		fMCR.invoke(Arrays.asList(lhs), 
	                MWMCR.getRhsCompat(rhs, sVelneVanSignature),
	                sVelneVanSignature);
		return lhs;
	}

}
