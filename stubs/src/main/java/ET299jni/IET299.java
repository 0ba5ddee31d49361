// Stand-in for the licence dongle's native binding (interface of the token calls DogUtil makes).
package ET299jni;

public interface IET299 {
	void FindToken(byte[] pid, int[] count);

	void OpenToken(byte[] pid, int index);

	void Verify(int flag, byte[] pin);

	void GetSN(byte[] sn);

	void Read(int offset, int len, byte[] out);

	void Write(int offset, int len, byte[] data);

	void GenPid(byte[] seed, int seedLen, byte[] pid);

	void CloseToken();
}
