/*
 * Checks the compiled velneVan component end to end: each test builds MatlabANN instances from a
 * CTF source (packaged, directory or caller options), calls the function in one call form
 * (varargs, array or list), and checks the 3-by-1 column of results with assertColumn. Other tests
 * cover main's printing, too many inputs or outputs, disposal and an RMI client. Tests that
 * disposing only some instances would break are ended by dispose, so later calls on them throw
 * MWException.
 */
package velneVan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The component's jobs, on values worked out by hand from the model in velneVan.m. */
public class MatlabANNTest
{
  /**
   * Three input rows of two values; each row yields one value of the output column.
   */
  private static final double[][] ONES = { { 1, 1 }, { 1, 1 }, { 1, 1 } };
  /**
   * A matrix as MATLAB source text, passed as a String, which the runtime quotes as a char
   * argument.
   */
  private static final String MIXED = "[1 0 1; 0 1 0; 1 1 1]";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Numeric outputs arrive as double[][] rows by columns, so a column of n values must be n rows
   * of one element each, matched within 1e-9.
   */
  private static void assertColumn(Object output, double... expected)
  {
    double[][] column = (double[][]) output;
    assertEquals(expected.length, column.length);
    for (int i = 0; i < expected.length; i++) {
      assertArrayEquals(new double[] { expected[i] }, column[i], 1e-9);
    }
  }

  @Test
  public void packagedCtfWithVarargsForm() throws Exception
  {
    MatlabANN ann = new MatlabANN();
    assertColumn(ann.velneVan(1, (Object) ONES)[0], 0, 0.6, 0.92);
    ann.dispose();
  }

  @Test
  public void ctfDirectoryWithArrayForm() throws Exception
  {
    File dir = folder.getRoot();
    // The directory constructor finds no resource beside the class, so the packaged CTF is copied
    // into the temporary folder first.
    Files.copy(MatlabANN.class.getResourceAsStream("velneVan.ctf"),
               new File(dir, "velneVan.ctf").toPath());
    MatlabANN ann = new MatlabANN(dir.getPath());
    Object[] lhs = new Object[1];
    ann.velneVan(lhs, new Object[] { MIXED });
    assertColumn(lhs[0], 0, 0.2, 0.56);
    ann.dispose();
    // A folder without the CTF makes the archive unreadable, which surfaces as MWException.
    assertThrows(MWException.class, () -> new MatlabANN(new File(dir, "missing").getPath()));
  }

  @Test
  public void callerOptionsWithListFormKeepTheirSettings() throws Exception
  {
    MWComponentOptions options = new MWComponentOptions(
      new MWCtfExtractLocation(folder.getRoot().getPath()));
    MatlabANN ann = new MatlabANN(options);
    // The list is pre-sized with one null slot because the output count is taken from lhs.size()
    // and each output is set into its slot.
    List<Object> lhs = new ArrayList<Object>(Arrays.asList((Object) null));
    ann.velneVan(lhs, Arrays.asList((Object) ONES));
    assertColumn(lhs.get(0), 0, 0.6, 0.92);
    // The caller's options must not gain a CTF source; the component works on its own settings.
    assertNull(options.getCtfSource());
    // The runtime unpacks into one folder named after the component id under the extract location,
    // so the root holds exactly one entry.
    assertEquals(1, folder.getRoot().list().length);
    ann.dispose();
  }

  @Test
  public void mainPrintsTheOutputOrTheFailure()
  {
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    // Both streams feed one buffer so the printed result and the failure can be matched in order;
    // the finally block restores them for later tests.
    System.setErr(new PrintStream(printed, true));
    try {
      MatlabANN.main(new String[] { MIXED });
      MatlabANN.main(new String[] { MIXED, MIXED });
    } finally {
      System.setOut(out);
      System.setErr(err);
    }
    String text = printed.toString();
    // (?s) lets the pattern span lines; \S* admits the exception's package prefix.
    assertTrue(text, text.matches("(?s)ans =\\s+0\\s+0\\.2000\\s+0\\.5600\\s+\\S*MWException"
                                  + ": velneVan: function called with too many inputs.*"));
  }

  /** A reward below the amygdala's output holds v still: max(0, r - A) is 0 on the second row. */
  @Test
  public void rewardBelowAmygdalaOutputLeavesItsWeights() throws Exception
  {
    MatlabANN ann = new MatlabANN();
    assertColumn(ann.velneVan(1, (Object) new double[][] { { 1, 1 }, { 1, 0 }, { 1, 1 } })[0],
                 0, 0.6, 0.48);
    ann.dispose();
  }

  @Test
  public void tooManyInputsOrOutputsIsMWException() throws Exception
  {
    MatlabANN ann = new MatlabANN();
    assertEquals("velneVan: function called with too many inputs",
                 assertThrows(MWException.class, () -> ann.velneVan(1, ONES, ONES)).getMessage());
    assertEquals("velneVan: function called with too many outputs",
                 assertThrows(MWException.class, () -> ann.velneVan(2, (Object) ONES)).getMessage());
    ann.dispose();
  }

  @Test
  public void disposeAllInstancesFreesEveryLiveOne() throws Exception
  {
    MatlabANN[] anns = { new MatlabANN(), new MatlabANN(), new MatlabANN() };
    anns[0].dispose();
    // Disposing all must tolerate the instance already disposed by hand.
    MatlabANN.disposeAllInstances();
    for (MatlabANN ann : anns) {
      assertThrows(MWException.class, () -> ann.velneVan(1, (Object) ONES));
    }
  }

  @Test
  public void remoteClientCallsThroughMatlabANNRemote() throws Exception
  {
    System.setProperty("java.rmi.server.hostname", "localhost");
    MatlabANN ann = new MatlabANN();
    // Port 0 takes any free port; the stub is looked up through the returned registry, so the port
    // is never needed.
    Registry registry = LocateRegistry.createRegistry(0);
    registry.rebind("velneVan", RemoteProxy.newProxyFor(ann, MatlabANNRemote.class));
    MatlabANNRemote remote = (MatlabANNRemote) registry.lookup("velneVan");
    assertArrayEquals(ann.velneVan(1, (Object) ONES), remote.velneVan(1, (Object) ONES));
    RemoteException failure = assertThrows(RemoteException.class,
                                           () -> remote.velneVan(1, ONES, ONES));
    // The proxy rethrows a failure as RemoteException carrying the cause's message.
    assertTrue(failure.getMessage(), failure.getMessage().contains("too many inputs"));
    remote.dispose();
    // The remote dispose reaches the local instance, so it can no longer run.
    assertThrows(MWException.class, () -> ann.velneVan(1, (Object) ONES));
  }
}
