// Stand-in for the MATLAB Runtime's remoting, which these machines lack (see README.md).
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/** Exports a component instance to RMI clients behind its remote interface. */
public class RemoteProxy
{
  /**
   * Exports impl over RMI behind a proxy of the remote interface: each call goes to impl's public
   * method of the same name and parameter types, and a failure reaches the client as
   * RemoteException.
   *
   * @return the exported stub
   */
  public static <T extends Remote> T newProxyFor(final Object impl, Class<T> remoteInterface)
    throws RemoteException
  {
    Object proxy = Proxy.newProxyInstance(remoteInterface.getClassLoader(),
                                          new Class<?>[] { remoteInterface },
                                          new InvocationHandler()
    {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
      {
        try {
          return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
            .invoke(impl, args);
        } catch (InvocationTargetException e) {
          throw new RemoteException(e.getCause().getMessage(), e.getCause());
        } catch (ReflectiveOperationException e) {
          throw new RemoteException(e.toString(), e);
        }
      }
    });
    return remoteInterface.cast(UnicastRemoteObject.exportObject((Remote) proxy, 0));
  }
}
