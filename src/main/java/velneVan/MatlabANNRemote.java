package velneVan;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * This interface defines the methods that can be invoked remotely using
 * interface-based component pooling.  The methods here are methods defined by
 * Poolable, plus the M functions defined by this component.  RMI clients that
 * access this interface remotely should be prepared to handle RemoteException.
 */
public interface MatlabANNRemote extends Poolable
{
  
  /**
   * Same shape as the varargs velneVan in MatlabANN, but failures surface to remote callers as
   * RemoteException rather than MWException.
   */
  public Object[] velneVan(int nargout, Object... rhs) 
	throws RemoteException;

  public void dispose() throws RemoteException;

}
