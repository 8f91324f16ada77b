/*
 * Creates MATLAB runtime (MWMCR) handles for the velneVan component. Both newInstance overloads
 * end in one MWMCR.newInstance call with this class's fixed name and id. The no-argument form uses
 * default options, which extract the CTF to the cache and load it through this class's class
 * loader. Caller options with no CTF source borrow that default source.
 */
package velneVan;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class EmotionalANNMCRFactory
{
  private static final String sComponentId = "emotionalANN_3918F628DEF45E6C993081A7D7E3038F";
  private static final String sComponentName = "velneVan";
  /**
   * Shared default options, built once when the class loads; the one-argument newInstance reads
   * its CTF source from here.
   */
  private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(
                                                                                            new Object[] { 
                                                                                                           MWCtfExtractLocation.EXTRACT_TO_CACHE, 
                                                                                                           new MWCtfClassLoaderSource(
                                                                                                              EmotionalANNMCRFactory.class
                                                                                                           ) } );
  
  private EmotionalANNMCRFactory()
      {
          // Never called.
      }
  
  public static MWMCR newInstance(
                                    MWComponentOptions componentOptions )
    throws MWException
  {
    // Sets the source on a new options object, not on the caller's, so the options passed in stay
    // as they were.
    if (null == componentOptions.getCtfSource()) {
        componentOptions = new MWComponentOptions(componentOptions);
        componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance( 
                              componentOptions, 
                              EmotionalANNMCRFactory.class, 
                              sComponentName, 
                              sComponentId,
                              new int[]{8,3,0}
                              );
  }
  
  public static MWMCR newInstance()
    throws MWException
  {
    return newInstance( sDefaultComponentOptions );
  }
}
