/*
 * Builds a registration window that shows a machine-specific code and, on confirmation, collects
 * five text entries and writes them to a file. getMachineCode assembles the code from an external
 * command's output, the local host name, the hardware addresses of the network interfaces and the
 * digits from getSystemSerial, each reduced to digits through Character.getNumericValue.
 * showDialog replaces the shared instance, shows the code in a read-only text area and wires its
 * OK button to onSubmit, which attaches the field check and the file writing to the submit button
 * of the static form frame. State lives in static fields (frame, instance, dialog, result), so
 * every new RegistrationFrame replaces frame.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class RegistrationFrame extends JFrame
{
	/**
	 * Shared form window; every constructor call replaces it with a fresh JFrame, so onSubmit
	 * always works on the frame built most recently.
	 */
	public static JFrame frame;
	/**
	 * Built at class load, which also builds frame; showDialog swaps in a new instance whenever
	 * this one is not showing.
	 */
	public static RegistrationFrame instance = new RegistrationFrame();

	/**
	 * The five fields are added to the static frame, not to this JFrame itself; the submit handler
	 * requires all of them to be non-empty before writing.
	 */
	public JTextField 	firstField 	= new JTextField(15) ;

	public JTextField 	secondField = new JTextField(15) ;

	public JTextField 	thirdField 	= new JTextField(15) ;

	public JTextField 	fourthField = new JTextField(15) ;

	public JTextField 	fifthField 	= new JTextField(15) ;

	public JLabel 	statusLabel ;

	public JButton submitButton ;

	/**
	 * One dialog shared by every click of the link button; its bounds are set in showDialog and
	 * its content is filled by the link handler.
	 */
	public static JDialog 	dialog = new JDialog();
	/**
	 * Read once at class load; used to dock the dialog against the right edge of the screen.
	 */
	public static Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();

	/**
	 * Stays 0 until OK is pressed, then becomes 1; showDialog returns it without waiting, so the
	 * call that opens the window returns the earlier value.
	 */
	public static int result ;

	/**
	 * Lays out labels and fields in FlowLayout order on the static frame, then the submit button
	 * and status label; the frame is only sized and shown in onSubmit.
	 */
	public RegistrationFrame(){

		frame = new JFrame();
		frame.setAlwaysOnTop(true);
		submitButton= new JButton(StringDecryptor.decryptString(""));

		statusLabel =new JLabel(StringDecryptor.decryptString(""));

		frame.getContentPane().setLayout(new FlowLayout());

		frame.getContentPane().add(new JLabel(StringDecryptor.decryptString("")));
		frame.getContentPane().add(firstField);

		frame.getContentPane().add(new JLabel(StringDecryptor.decryptString("")));
		frame.getContentPane().add(secondField);

		frame.getContentPane().add(new JLabel(StringDecryptor.decryptString("")));
		frame.getContentPane().add(thirdField);

		frame.getContentPane().add(new JLabel(StringDecryptor.decryptString("")));
		frame.getContentPane().add(fourthField);

		frame.getContentPane().add(new JLabel(StringDecryptor.decryptString("")));
		frame.getContentPane().add(fifthField);

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		frame.getContentPane().add(submitButton);

		frame.getContentPane().add(statusLabel);

	}
	/**
	 * Collects digit strings from several machine sources in a fixed order, then pads short
	 * results and wraps the whole in a prefix and suffix.
	 */
	public static String getMachineCode(){
		String machineCode="";
		try {

			String[] commands=new String[3];
			commands[0]=StringDecryptor.decryptString("");
			commands[1]=StringDecryptor.decryptString("");
			commands[2]=StringDecryptor.decryptString("");
       		// Runs a three-element command array and concatenates its whole standard output
       		// without line breaks.
       		Process  p = Runtime.getRuntime().exec(commands);
        	InputStreamReader fReader=new InputStreamReader(p.getInputStream());
        	BufferedReader br1=new BufferedReader(fReader);
        	String   str=null;
        	String line=null;
			while((line=br1.readLine())!=null)
			{
				str+=line;
			}
       		// Reversing and then taking nine characters keeps the last nine characters of the
       		// output in reverse order; shorter output throws, and the catch below leaves
       		// machineCode empty.
       		machineCode=new StringBuffer(str).reverse().substring(0,9);
           // convert characters to their numeric values
            String mCode=StringDecryptor.decryptString("");
            if(machineCode != null) {
            	for (int i=0 ; i<machineCode.length() ; i++) {
            		// getNumericValue gives 0 to 9 for digits and 10 to 35 for letters, and -1 or
            		// -2 for characters without a whole-number value, which are skipped; for
            		// example "A7" becomes "107".
            		int intN=Character.getNumericValue(machineCode.charAt(i));
            		if(intN!=-1 && intN!=-2) {
            			mCode+=intN;
            		}
            	}
            }
            // get host name
            String localHostName = InetAddress.getLocalHost().getHostName();
            String hostCode = StringDecryptor.decryptString("");
            if(localHostName != null) {
            	for (int i=0 ; i<localHostName.length() ; i++) {
            		int intN=Character.getNumericValue(localHostName.charAt(i));
            		if(intN!=-1 && intN!=-2) {
            			// The host name goes through the same digit reduction, so letters in it
            			// also turn into two-digit numbers.
            			hostCode+=Character.getNumericValue(localHostName.charAt(i));
            		}
            	}
            }
            // Command digits come first and host digits second, replacing the nine raw characters.
            machineCode=mCode+hostCode;
            // Get all mac addresses
            Set<String> macSet = new TreeSet<String>();
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface ni = networkInterfaces.nextElement();
                byte[] hwa = ni.getHardwareAddress();
                // Interfaces that report no hardware address, or an empty one, add nothing.
                if(hwa != null && hwa.length != 0) {
                	System.out.println(hwa.length);
	                // BigInteger reads the bytes as signed two's complement, so an address whose
	                // first byte is 0x80 or above is negative; negating keeps only the magnitude,
	                // e.g. bytes FF FF read as -1 and become 1.
	                BigInteger bi1 = new BigInteger(hwa);
	                System.out.println(StringDecryptor.decryptString("")+bi1.toString());
	    			if(bi1.signum() == -1) {
	    				bi1 = bi1.negate();
	    			}
	                // The TreeSet drops duplicate addresses and sorts them as strings, so the
	                // appended order does not depend on enumeration order; "10" sorts before "9".
	                macSet.add(bi1.toString());
                }

            }
            System.out.println(macSet.toString());
            if(macSet != null && macSet.size() != 0) {
	            Iterator<String> it = macSet.iterator();
	            while(it.hasNext()) {
	            	machineCode+=it.next();
	            }
            }
            String systemSerial = getSystemSerial();
			// The serial is added only when it is non-null and differs from both excluded values;
			// the prefix test decides whether it goes in front or at the end.
			if(systemSerial != null && !systemSerial.equals(StringDecryptor.decryptString("")) && !systemSerial.equals(StringDecryptor.decryptString(""))) {
				 if(machineCode.startsWith(StringDecryptor.decryptString("1234"))) {
					 machineCode=systemSerial+machineCode;
				 }else {
					 machineCode=machineCode+systemSerial;
				 }
			}
		} catch (UnknownHostException uhe) {
			// Every failure is only printed; machineCode keeps whatever was built before the
			// exception, including an empty string.
			uhe.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The padding is appended once and the length is not checked again.
		if(machineCode.length() < 19) {
			machineCode = machineCode.concat(StringDecryptor.decryptString(""));
		}
		return StringDecryptor.decryptString("")+machineCode+StringDecryptor.decryptString("");
	}

	/**
	 * Runs two commands one after the other, keeps each trimmed output line except those matching
	 * the excluded values, and reduces the joined text to digits; an IOException from exec
	 * propagates, and getMachineCode then skips the serial.
	 */
	public static String getSystemSerial() throws IOException {
        String serial = StringDecryptor.decryptString("");
        String line;
        Process p = null;
        p = Runtime.getRuntime().exec(StringDecryptor.decryptString(""));
        InputStreamReader fReader=new InputStreamReader(p.getInputStream());
    	BufferedReader br1=new BufferedReader(fReader);
    	while ((line = br1.readLine()) != null) {
			// The first test lowercases and then compares ignoring case, so it matches in any
			// case; the second is an exact match on the trimmed line.
			if (!line.toLowerCase().trim().equalsIgnoreCase(StringDecryptor.decryptString("")) && !line.trim().equals(StringDecryptor.decryptString("") )) {
				serial +=line.trim();
			}
		}
    	p = Runtime.getRuntime().exec(StringDecryptor.decryptString(""));
        fReader=new InputStreamReader(p.getInputStream());
    	BufferedReader br2=new BufferedReader(fReader);
    	while ((line = br2.readLine()) != null) {
			if (!line.toLowerCase().trim().equalsIgnoreCase(StringDecryptor.decryptString("")) && !line.trim().equals(StringDecryptor.decryptString(""))) {
				serial +=line.trim();
			}
		}
    	br2.close();
	    // convert characters to their numeric values
        String mCode=StringDecryptor.decryptString("");
        if(serial != null) {
        	for (int i=0 ; i<serial.length() ; i++) {
        		int intN=Character.getNumericValue(serial.charAt(i));
        		if(intN!=-1 && intN!=-2) {
        			mCode+=intN;
        		}
        	}
        }
        return mCode;
    }

	/**
	 * Builds and shows the window only when the current instance is not showing; otherwise it just
	 * reports result.
	 */
	public static int showDialog(){
		if(!instance.isShowing())
		{
			// Building a new instance also rebuilds the static form frame, discarding text typed
			// into the old one.
			instance = null ;
			instance = new RegistrationFrame();

			String mc = getMachineCode();

			instance.setAlwaysOnTop(true);
			JPanel  p 	= (JPanel )instance.getContentPane();
			p.setLayout(new FlowLayout());

			JTextArea machineCodeArea = new JTextArea();
			machineCodeArea.setLineWrap(true);
			machineCodeArea.setSize(300, 100);
			machineCodeArea.setEditable(false);
			machineCodeArea.setText(mc);
			machineCodeArea.setBackground(Color.white);
			// The whole code is preselected so it can be copied at once.
			machineCodeArea.setSelectionStart(0);
			machineCodeArea.setSelectionEnd(mc.length());

			p.add(new Label(StringDecryptor.decryptString("")));
			p.add(machineCodeArea);

			String message = StringDecryptor.decryptString("");

			JLabel label = new JLabel();

			JButton ok = new JButton (StringDecryptor.decryptString(""));

			ok.addActionListener(new ActionListener() {
		    				public void actionPerformed(ActionEvent e) {
		        				// result is set before onSubmit runs, so it reads 1 even if the
		        				// form is never filled in.
		        				result = 1 ;

		        				instance.onSubmit(e) ;
		        			}
		        		}
		    );

		    JButton cancel = new JButton(StringDecryptor.decryptString(""));

		    cancel.addActionListener(new ActionListener() {
	    				public void actionPerformed(ActionEvent e) {

	        				// Cancel ends the whole JVM with status 0, not just this window.
	        				System.exit(0);

	        			}
			    		}
			);

			// Docks the dialog at the right edge, 400 wide and 100 short of full height; a
			// 1920x1080 screen gives x 1520 and height 980.
			dialog.setBounds(screenSize.width-400, 0, 400, screenSize.height-100);

			JButton linkBtn = new JButton(StringDecryptor.decryptString(""));

			label.setText(message);

		    p.add (label );
		    p.add(ok);
		    p.add(cancel);
		    p.add(linkBtn);

		    linkBtn.addActionListener(new ActionListener() {
	    				public void actionPerformed(ActionEvent e) {

	    					JEditorPane
	    							editorPane = new JEditorPane ();
	    					editorPane.setEditable (false);

	    					// The page is looked up relative to the MainFrame class; if setPage
	    					// fails, the error is printed and the pane stays empty.
	    					URL url1 = MainFrame.class.getResource(StringDecryptor.decryptString(""));
	    					try {
	    			            editorPane.setPage(url1);
	    			        }
	    			        catch(IOException ioe) {
	    			            System.err.println(StringDecryptor.decryptString("")+url1);
	    			        }

	    					JButton cancel = new JButton(StringDecryptor.decryptString(""));

	    					JScrollPane
	    							scrollPane = new JScrollPane(editorPane);

	    					scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

	    					scrollPane.setPreferredSize(new Dimension(250, 145));
	    					scrollPane.setMinimumSize(new Dimension(10, 10));

	    					cancel.addActionListener(new ActionListener() {
	    					    public void actionPerformed(ActionEvent ae) {
	    					        dialog.dispose();
	    						}
	    					});


							JPanel  p 		   = (JPanel  )dialog.getContentPane();

							p.setLayout(new BorderLayout());

							p.add(scrollPane , StringDecryptor.decryptString(""));
							p.add(cancel , StringDecryptor.decryptString(""));

							dialog.setUndecorated(true);

							dialog.setDefaultLookAndFeelDecorated(true);

							dialog.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

							// Closing the window does nothing; only the dialog's own button
							// disposes it.
							dialog.setDefaultCloseOperation (JDialog.DO_NOTHING_ON_CLOSE);
							dialog.setResizable(false);
							dialog.setVisible(true);
				       }
		    		}
				);

			// setBounds overrides this size, so the window ends up 350 by 350 at (250, 0).
			instance.setSize(400,200);

			instance.setBounds(250, 0, 350, 350);

			instance.setVisible(true);

		}

		System.out.println(StringDecryptor.decryptString("")+result);

		return result ;
	}

	/**
	 * Acts only while the form frame is hidden; each call registers one more listener on
	 * submitButton, and every registered listener runs on a click.
	 */
	public void onSubmit(ActionEvent ae) {

		if(!frame.isShowing()){

			try{

				String[] values=new String[4];

				values[0]=StringDecryptor.decryptString("");

				values[1]=StringDecryptor.decryptString("");

				values[2]=StringDecryptor.decryptString("");

				values[3]=StringDecryptor.decryptString("");

				instance.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				submitButton.addActionListener(

						new ActionListener() {

							@Override

							public void actionPerformed(ActionEvent e) {


			        			// Lengths are checked before trimming, so a field holding only
			        			// spaces passes here but is written as an empty entry.
			        			if(firstField.getText().length() != 0 && secondField.getText().length() != 0

			        			 &&thirdField.getText().length() != 0 &&fourthField.getText().length() != 0

			        			 &&fifthField.getText().length() != 0){

			        				System.out.println(StringDecryptor.decryptString(""));

			        				File file = new File(StringDecryptor.decryptString(""));

			        				// Deleting first means the writes start from an empty file;
			        				// RandomAccessFile opened on an existing file writes from
			        				// offset 0 and keeps any longer old tail.
			        				if(file.exists()){

			        					boolean deleted = file.delete();

			        					System.out.println(StringDecryptor.decryptString("")+deleted);

			        				}

			        				try {

			        					RandomAccessFile f = new RandomAccessFile(file,StringDecryptor.decryptString(""));

			        					// Each field is trimmed and followed by a fixed separator;
			        					// getBytes uses the platform default charset.
			        					f.write((firstField.getText().trim()+StringDecryptor.decryptString("")).getBytes());

			        					f.write((secondField.getText().trim()+StringDecryptor.decryptString("")).getBytes());

			        					f.write((thirdField.getText().trim()+StringDecryptor.decryptString("")).getBytes());

			        					f.write((fourthField.getText().trim()+StringDecryptor.decryptString("")).getBytes());

			        					f.write((fifthField.getText().trim()+StringDecryptor.decryptString("")).getBytes());

			        					JFrame frame1		= new JFrame(StringDecryptor.decryptString(""));

			        					frame1.getContentPane().setLayout(new FlowLayout());

			        					frame1.getContentPane().add(new JLabel(StringDecryptor.decryptString("")));

			        					frame1.setAlwaysOnTop(true);

			        					JButton button	= new JButton(StringDecryptor.decryptString(""));

			        					JLabel label =new JLabel();

			        					try {

			        						// A missing or unreadable image is only printed; the
			        						// confirmation window still appears without an icon.
			        						BufferedImage img=ImageIO.read(new File(StringDecryptor.decryptString("")));

											label.setIcon(new ImageIcon(img));

										} catch (IOException e1) {

											e1.printStackTrace();

										}

			        					frame1.getContentPane().add(label);

			        					frame1.getContentPane().add(button);

			        					Dimension

			        					frameSize	= Toolkit.getDefaultToolkit().getScreenSize();

			        					// Offsets centre a 400 by 450 area although the window is
			        					// 600 by 600; a 1920x1080 screen gives (760, 315).
			        					frameSize.width		= (frameSize.width/2) - (400/2);

			        					frameSize.height	= (frameSize.height/2) - (450/2);

			        					frame1.setBounds(frameSize.width, frameSize.height, 600, 600);

			        					frame1.setVisible(true);

			        					button.addActionListener(

			    								new ActionListener() {

			    									@Override

			    									public void actionPerformed(ActionEvent e) {

			    										// Confirming the registration ends the application.
			    										System.exit(0);

			    									}

			    		});

			        				} catch (Exception e2) {

			        				}

			        				// The form is hidden after the attempt even when writing
			        				// threw, since that exception is swallowed.
			        				frame.setVisible(false);

			        		 }else{

			        			 JOptionPane pane = new JOptionPane(StringDecryptor.decryptString(""),

			        			  JOptionPane.ERROR_MESSAGE);

			        				// With any field empty, an error dialog is shown and the form
			        				// stays open for another try.
			        				JOptionPane.showMessageDialog(

			        						null, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), JOptionPane.ERROR_MESSAGE);

			        				System.out.println(StringDecryptor.decryptString(""));

			        		 }

				}

					});

				// Sizing and showing happen here, after the listener is attached, so the first
				// click already runs the check.
				frame.setSize(250 , 300);

				frame.setVisible(true);

			}

			catch(Exception e){}

		}

	}

	/**
	 * Computes the machine code only for its printed side output; the returned string is
	 * discarded.
	 */
	public static void main(String[] args) {

		getMachineCode();

	}

}
