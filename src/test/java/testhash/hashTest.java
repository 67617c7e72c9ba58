/*
 * Tests the static methods of hash by capturing System.out and System.err in byte buffers and
 * matching the captured text against expected output. The tests cover main's per-file timing
 * report, hashAlgorithm's handling of an unknown algorithm, and how readTxtFile joins lines and
 * reports a missing file.
 */
package testhash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class hashTest {

	/**
	 * Keeps the real streams so restore can put them back after each test.
	 */
	private final PrintStream stdout = System.out, stderr = System.err;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();

	@Before
	public void capture() {
		hash.N = 2;
		// Autoflush makes each println land in the buffer before the assertions read it.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
		System.setErr(stderr);
	}

	@Test
	public void mainTimesElevenAlgorithmsForEachFile() throws Exception {
		String sep = System.lineSeparator(), dir = System.getProperty("user.dir");
		String[] names = {"MD5", "SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512", "RIPEMD160", "SHA3-224", "SHA3-256", "SHA3-384", "SHA3-512"};
		// The whole output is matched as one regex, so literal paths and separators are quoted.
		StringBuilder expected = new StringBuilder(Pattern.quote(dir + sep));
		for (String file : new String[] {"1B.txt", "1KB.txt", "1MB.txt", "30MB.txt"}) {
			Files.write(Paths.get(file), ("text of " + file + "\n").getBytes("UTF-8"));
			expected.append(Pattern.quote(file + sep + dir + "/" + file + sep));
			for (String name : names) {
				// Timings vary from run to run, so only the digits-then-ms shape is checked.
				expected.append("    " + name + ": \\d+ms" + Pattern.quote(sep));
			}
		}
		hash.main(new String[0]);
		assertTrue(out.toString(), out.toString().matches(expected.toString()));
		assertEquals("", err.toString());
	}

	@Test
	public void unknownAlgorithmPrintsTraceAndStillItsLine() {
		hash.hashAlgorithm("data", "NO-SUCH-HASH");
		assertTrue(err.toString().startsWith("java.security.NoSuchAlgorithmException"));
		assertTrue(out.toString().matches("    NO-SUCH-HASH: \\d+ms" + System.lineSeparator()));
	}

	@Test
	public void readTxtFilePutsSeparatorBeforeEachLineAndMissingFileThrows() throws Exception {
		Files.write(Paths.get("lines.txt"), "a\nb\n".getBytes("UTF-8"));
		String sep = System.lineSeparator();
		// For "a\nb\n" the result is sep+"a"+sep+"b": a separator comes before each line, none
		// after the last.
		assertEquals(sep + "a" + sep + "b", hash.readTxtFile("lines.txt"));
		assertTrue(assertThrows(UncheckedIOException.class, () -> hash.readTxtFile("missing.txt")).getCause() instanceof FileNotFoundException);
	}
}
