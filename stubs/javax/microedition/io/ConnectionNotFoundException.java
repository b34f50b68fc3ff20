package javax.microedition.io;


public class ConnectionNotFoundException extends java.io.IOException {

}
