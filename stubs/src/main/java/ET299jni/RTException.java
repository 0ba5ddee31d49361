// Stand-in for the licence dongle's native binding: the error a token call raises.
package ET299jni;

public class RTException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final int hResult;

	public RTException(int hResult, String message) {
		super(message);
		this.hResult = hResult;
	}

	public int HResult() {
		return hResult;
	}
}
