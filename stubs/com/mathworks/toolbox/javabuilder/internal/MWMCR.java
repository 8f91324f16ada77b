// Stand-in for the MATLAB Runtime, which these machines lack (see README.md): it unpacks the
// component's CTF archive and runs its MATLAB code with GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A runtime for one component: its CTF unpacked to a folder, its functions run by octave-cli. */
public class MWMCR
{
  private final File fFolder;
  private volatile boolean fDisposed;

  private MWMCR(File folder)
  {
    fFolder = folder;
  }

  /**
   * Unpacks the component's CTF archive (a zip named after the component) into a folder under the
   * options' extract location.
   *
   * @throws MWException when the CTF can't be read
   */
  public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String name,
                                  String id, int[] version)
    throws MWException
  {
    File folder = new File(options.getExtractLocation().getPath(), id);
    int entries = 0;
    try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name + ".ctf"))) {
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null; entries++) {
        File file = new File(folder, entry.getName());
        if (!entry.isDirectory()) {
          file.getParentFile().mkdirs();
          Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
      }
    } catch (IOException e) {
      throw new MWException("Can't read the CTF " + name + ".ctf: " + e);
    }
    if (entries == 0) {
      throw new MWException("The CTF " + name + ".ctf holds no files");
    }
    return new MWMCR(folder);
  }

  /** @return the inputs as a list */
  public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
  {
    return Arrays.asList(rhs);
  }

  /**
   * Runs [o1, ..., on] = name(inputs), n = lhs.size(), and sets each output into lhs: numeric ones
   * as double[][] (rows by columns), char ones as String. Inputs: Number, double[], double[][],
   * String.
   *
   * @throws MWException with Octave's error message when the call fails
   */
  public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
  {
    String text = run("o = cell(1, " + lhs.size() + "); [o{:}] = " + signature.name
                      + arguments(rhs) + "; printf('\\n@@');\n"
                      + "for k = 1:numel(o), printf('\\n%d %d %d', ischar(o{k}), size(o{k}, 1),"
                      + " size(o{k}, 2)); printf(' %.17g', double(o{k}).'); end");
    String[] outputs = text.substring(text.lastIndexOf("@@") + 2).trim().split("\n");
    for (int k = 0; k < lhs.size(); k++) {
      String[] t = outputs[k].trim().split(" +");
      int rows = Integer.parseInt(t[1]), columns = Integer.parseInt(t[2]);
      double[][] value = new double[rows][columns];
      StringBuilder chars = new StringBuilder();
      for (int i = 0; i < rows * columns; i++) {
        value[i / columns][i % columns] = Double.parseDouble(t[3 + i]);
        chars.append((char) value[i / columns][i % columns]);
      }
      lhs.set(k, "1".equals(t[0]) ? chars.toString() : value);
    }
  }

  /** Calls the function with each argument as char and prints what it displays to System.out. */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException
  {
    System.out.print(run(signature.name + arguments(Arrays.asList((Object[]) args))));
  }

  /** Later calls on this runtime throw MWException. */
  public void dispose()
  {
    fDisposed = true;
  }

  private static String arguments(List rhs) throws MWException
  {
    StringBuilder list = new StringBuilder("(");
    for (Object input : rhs) {
      list.append(list.length() > 1 ? ", " : "").append(literal(input));
    }
    return list.append(")").toString();
  }

  private static String literal(Object input) throws MWException
  {
    if (input instanceof String) {
      return "'" + ((String) input).replace("'", "''") + "'";
    }
    if (input instanceof Number) {
      return input.toString();
    }
    if (input instanceof double[]) {
      return literal(new double[][] { (double[]) input });
    }
    if (input instanceof double[][]) {
      StringBuilder matrix = new StringBuilder("[");
      for (double[] row : (double[][]) input) {
        for (double d : row) {
          matrix.append(d).append(' ');
        }
        matrix.append(';');
      }
      return matrix.append(']').toString();
    }
    throw new MWException("Unsupported input: " + input);
  }

  /** Runs the code in octave-cli with the unpacked CTF on the path; returns what it printed. */
  private String run(String code) throws MWException
  {
    if (fDisposed) {
      throw new MWException("This MATLAB runtime has been disposed");
    }
    try {
      File log = File.createTempFile("mcr", ".log");
      int status = new ProcessBuilder("octave-cli", "--norc", "--no-history", "--eval",
                                      "addpath(" + literal(fFolder.getPath()) + ");\n" + code)
        .redirectErrorStream(true).redirectOutput(log).start().waitFor();
      String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
      log.delete();
      Matcher error = Pattern.compile("error: (.*)").matcher(text);
      if (status != 0) {
        throw new MWException(error.find() ? error.group(1) : text);
      }
      return text;
    } catch (IOException | InterruptedException e) {
      throw new MWException("Can't run octave-cli: " + e);
    }
  }
}
