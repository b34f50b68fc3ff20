// Stands in for the j2ab bridge's javax.microedition.io.ConnectionNotFoundException (checked, as in J2ME).
package javax.microedition.io;

public class ConnectionNotFoundException extends java.io.IOException {

    public ConnectionNotFoundException() {
    }

    public ConnectionNotFoundException(String s) {
        super(s);
    }

}
