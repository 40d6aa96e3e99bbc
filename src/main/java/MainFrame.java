/**
 * Starts the program by opening the registration window and nothing else.
 */
public class MainFrame {
	public static void main(String[] args) {
		RegistrationFrame.showDialog();
	}
}
