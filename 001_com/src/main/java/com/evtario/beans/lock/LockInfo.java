/*
 * Pairs a name with a key string as two independent mutable properties. Both are null until set,
 * and neither is checked.
 */
package com.evtario.beans.lock;

/**
 * A named key (table CDGLock).
 */
public class LockInfo {
	private String lockName;
	private String lockKey;

	public String getLockName() {
		return lockName;
	}

	public void setLockName(String lockName) {
		this.lockName = lockName;
	}

	public String getLockKey() {
		return lockKey;
	}

	public void setLockKey(String lockKey) {
		this.lockKey = lockKey;
	}
}
