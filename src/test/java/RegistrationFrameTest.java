/*
 * Drives the registration window on the Swing event thread and checks what the user sees. The text
 * area shows the machine code, and the first button opens the details form and sets result to 1.
 * Submitting with a field left empty shows an error dialog and keeps the form open, and filling
 * the last field lets submit close it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class RegistrationFrameTest {
	@Test
	public void registrationWindowShowsMachineCodeAndDetailsFormChecksItsFields() throws Exception {
		SwingUtilities.invokeAndWait(() -> RegistrationFrame.showDialog());
		RegistrationFrame window = RegistrationFrame.instance;
		assertTrue(window.isShowing());
		assertEquals(RegistrationFrame.getMachineCode(), first(window.getContentPane().getComponents(), JTextArea.class).getText());

		JButton ok = first(window.getContentPane().getComponents(), JButton.class);
		SwingUtilities.invokeAndWait(ok::doClick);
		assertEquals(1, RegistrationFrame.result);
		assertTrue(RegistrationFrame.frame.isShowing());

		SwingUtilities.invokeAndWait(() -> {
			window.firstField.setText("Ada");
			window.secondField.setText("Lovelace");
			window.thirdField.setText("ada@example.org");
			window.fourthField.setText("12 Main St");
		});
		// The click is queued without waiting, so this thread stays free to find and dispose the
		// error dialog while the click may still be busy showing it.
		SwingUtilities.invokeLater(window.submitButton::doClick);
		JDialog error = showingDialog();
		assertNotNull("no error message for an empty field", error);
		SwingUtilities.invokeAndWait(error::dispose);
		assertTrue(RegistrationFrame.frame.isShowing());

		SwingUtilities.invokeAndWait(() -> window.fifthField.setText("555 0100"));
		SwingUtilities.invokeAndWait(window.submitButton::doClick);
		assertFalse(RegistrationFrame.frame.isShowing());
	}

	private static JDialog showingDialog() throws Exception {
		// Checks up to 100 times, 50 ms apart, which is about five seconds, then gives up with
		// null.
		for (int i = 0; i < 100; i++) {
			AtomicReference<JDialog> found = new AtomicReference<>();
			// Windows are read on the event thread; if several dialogs are showing, the last one
			// found is kept.
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						found.set((JDialog) w);
					}
				}
			});
			if (found.get() != null) {
				return found.get();
			}
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Searches only the direct children passed in, and fails the test if none has the type.
	 */
	private static <T> T first(Component[] components, Class<T> type) {
		for (Component c : components) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
