// The README's example: the velneVan function called locally, then by an RMI client through
// MatlabANNRemote. Run: java -cp target/velneVan-1.0.jar examples/Example.java
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.registry.LocateRegistry;
import java.util.Arrays;

import velneVan.MatlabANN;
import velneVan.MatlabANNRemote;

public class Example
{
  public static void main(String[] args) throws Exception
  {
    System.setProperty("java.rmi.server.hostname", "localhost");
    double[][] samples = { { 1, 2, 1 }, { 2, 0, 0 }, { 0, 1, 1 }, { 1, 1, 0 } };
    MatlabANN ann = new MatlabANN();
    System.out.println("local:  " + Arrays.deepToString(ann.velneVan(1, (Object) samples)));

    LocateRegistry.createRegistry(1099)
      .rebind("velneVan", RemoteProxy.newProxyFor(ann, MatlabANNRemote.class));
    MatlabANNRemote remote =
      (MatlabANNRemote) LocateRegistry.getRegistry("localhost", 1099).lookup("velneVan");
    System.out.println("remote: " + Arrays.deepToString(remote.velneVan(1, (Object) samples)));
    remote.dispose();
    System.exit(0);
  }
}
