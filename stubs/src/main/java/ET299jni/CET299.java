// Stand-in for the licence dongle's native binding. No dongle can be reached here: FindToken
// always counts none and every call on a token fails, so the licence check in DogUtil stays in force.
package ET299jni;

public class CET299 implements IET299 {
	/** The error of a call on a token that is not there. */
	public static final int NO_TOKEN = -1;

	public void FindToken(byte[] pid, int[] count) {
		count[0] = 0;
	}

	private static RTException noToken() {
		return new RTException(NO_TOKEN, "no dongle found");
	}

	public void OpenToken(byte[] pid, int index) {
		throw noToken();
	}

	public void Verify(int flag, byte[] pin) {
		throw noToken();
	}

	public void GetSN(byte[] sn) {
		throw noToken();
	}

	public void Read(int offset, int len, byte[] out) {
		throw noToken();
	}

	public void Write(int offset, int len, byte[] data) {
		throw noToken();
	}

	public void GenPid(byte[] seed, int seedLen, byte[] pid) {
		throw noToken();
	}

	public void CloseToken() {
	}
}
