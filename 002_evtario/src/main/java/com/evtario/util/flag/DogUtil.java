/*
 * Checks a license against an ET99 hardware token through the ET299jni library. A token is found
 * by an 8-byte pid, opened, and verified with a 16-byte user PIN and SO PIN, then read or written
 * in chunks of at most 60 bytes. isStateValidatek and isStateValidatekUtilListenerApp decode the
 * license start-time string from LicenseDao. For each pid and unique code found there they build a
 * DogUtil and call isOk, which compares the token's first 32 bytes with that code. readSN opens
 * the token without PIN checks to read its serial number. readkeyflag is static and shared by all
 * instances.
 */
package com.evtario.util.flag;

import ET299jni.CET299;
import ET299jni.IET299;
import ET299jni.RTException;

import com.common.tools.Constant;
import com.evtario.beans.parmameter.LicenseInfo;
import com.evtario.dao.system.LicenseDao;
import com.evtario.util.ByteUtil;
import com.evtario.util.CDGUtil;
import com.evtario.util.dbcreate.DBCreateUtil;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DogUtil
{

	/**
	 * Seed length passed to GenPid together with bSeed in genPid.
	 */
	private static final int SEED_LENGTH = 6;

	private static final Log log = LogFactory.getLog(DogUtil.class);
	
	/**
	 * Product id used to find and open the token; replaced by the three-argument constructor,
	 * genPid or the validation methods.
	 */
	private byte[] pid = new byte[8];
	
	/**
	 * Checked by Verify with type 0 in isAvailable.
	 */
	private byte[] userPin = new byte[16];
	
	/**
	 * Checked by Verify with type 1 in isAvailable, after the user PIN.
	 */
	private byte[] soPin = new byte[16];

	private IET299 ET99 = new CET299();
	
	/**
	 * isOk compares this with the token's first 32 bytes decoded as a String, using equals.
	 */
	private String uniqueCode = "";
	
	
	/**
	 * Shared by every instance: once isStateValidatek sets it true, later calls on any instance
	 * return true without touching the token.
	 */
	public  static boolean readkeyflag = false;

	public DogUtil() {
	}
	
	/**
	 * 判断License是否合法
	 * @return
	 * 
	 */
	private boolean isOk()
	{
		//初始化数组
		byte[] info = new byte[32];
		try
		{
			
            // read(0, 32, info) fills info in place; if the token is missing or a PIN check fails,
            // the private read returns without writing to info.
            read(0, 32, info);
		}
		catch(RuntimeException e)
		{
            e.printStackTrace();
			return false;
		}
        // The bytes are decoded with the platform default charset, so for ASCII content uniqueCode
        // must be exactly 32 characters to match.
        boolean flag = uniqueCode.equals(new String(info));
		log.error("--DogUtil----run::" + flag + "-------" + "info:" +
            new String(info) + "---uniqueCode:" + uniqueCode);
		return flag;
	}

	/**
	 * 读取SN
	 * 
	 * @return
	 */
	public String readSN() {
		// Opens the token by pid without verifying any PIN, unlike isAvailable, and returns ""
		// when no token is found or opening throws.
		int[] tokenCount = new int[1];
		ET99.FindToken(pid, tokenCount);
		if (tokenCount[0] == 0) {
			return "";
		}

		try {
			ET99.OpenToken(pid, 1);
			log.info("Open a ET99 success!");
		} catch (Exception e) {
			return "";
		}
		byte[] SN = new byte[8];
		log.info("Get SN...");
		ET99.GetSN(SN);
		// The 8-byte serial becomes two little-endian ints printed in decimal and joined, e.g. 01
		// 00 00 00 02 00 00 00 gives "12".
		byte[] SN_first4 = { SN[0], SN[1], SN[2], SN[3] };
		byte[] SN_last4 = { SN[4], SN[5], SN[6], SN[7] };

		int first4 = B2Int(SN_first4);
		int last4 = B2Int(SN_last4);
		String s_first4 = new Integer(first4).toString();
		String s_last4 = new Integer(last4).toString();
		String returnSN = s_first4 + s_last4;
		log.info("--DogUtil----readSN::" + s_first4 + "-------");
		log.info("--DogUtil----readSN::" + s_last4 + "-------");
		log.info("Get SN success!" + returnSN);
		ET99.CloseToken();
		return returnSN;
	}

	/**
	 * 构造函数（传入pid）
	 * 
	 * @param pid
	 * @param userPin
	 * @param soPin
	 */
	public DogUtil(byte[] pid, byte[] userPin, byte[] soPin) {
		// Copies the first 8, 16 and 16 bytes into fresh arrays, so later changes to the caller's
		// arrays don't reach this instance; shorter inputs throw ArrayIndexOutOfBoundsException.
		this.pid = new byte[8];
		this.userPin = new byte[16];
		this.soPin = new byte[16];

		for (int i = 0; i < 8; i++) {
			this.pid[i] = pid[i];
		}
		for (int j = 0; j < 16; j++) {
			this.userPin[j] = userPin[j];
		}
		for (int k = 0; k < 16; k++) {
			this.soPin[k] = soPin[k];
		}
	}

	/**
	 * 将二进制转换一个单字节的十六进制的显示
	 * 
	 * @param bin
	 * @return
	 */
	public static char Hex(int bin) {
		// Maps 0 to 15 to '0'..'9' and 'A'..'F', and any other value to '0', e.g. Hex(11) is 'B'
		// and Hex(16) is '0'.
		char retval;
		if (bin >= 0 && bin <= 9)
			retval = (char) ('0' + bin);
		else if (bin >= 10 && bin <= 15)
			retval = (char) ('A' + bin - 10);
		else
			retval = (char) ('0');
		return retval;
	}

	/**
	 * Little-endian: bina[3] is the most significant byte and each byte is masked with 0xFF to
	 * count as 0..255. For example, {0x10, 0x27, 0, 0} gives 0x2710 = 10000. The result is a
	 * signed int, so FF FF FF FF gives -1. It needs at least 4 bytes.
	 */
	public static int B2Int(byte[] bina) {
		int retval = 0;
		int t1 = 0;

		t1 = (int) bina[3];
		retval = (int) (t1 & 0xFF);
		t1 = (int) bina[2];
		t1 = t1 & 0xFF;
		retval = retval * 256 + t1;
		t1 = (int) bina[1];
		t1 = t1 & 0xFF;
		retval = retval * 256 + t1;
		t1 = (int) bina[0];
		t1 = t1 & 0xFF;
		retval = retval * 256 + t1;

		return retval;
	}

	/**
	 * Blocks the calling thread for one second; an interrupt ends the wait early and only prints a
	 * message.
	 */
	public static void TSleep() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			System.err.println("Trouble with the lamp flash.");
		}
	}

	/**
	 * 判断加密狗是否存在
	 * 
	 * @return
	 */
	private boolean isAvailable() {
		// On success the token is left open for the caller; read and write(offset, ...) close it
		// in their finally. Returns false when no token matches pid or when opening or a PIN check
		// throws RTException; other exceptions propagate.
		try {

			log.error("Open a 11111 !");
			int[] tokenCount = new int[1];

			log.error("--DogUtil--pid:" + new String(pid));
			log.error("检查加密狗是否存在...");
			// 查找etoken
			ET99.FindToken(pid, tokenCount);
			if (tokenCount[0] == 0) {
				log.error("没有检查到加密狗！");
				return false;
			}

			log.error("加密狗存在！");

			// 打开etoken
			log.error("Open a ET99...");
			ET99.OpenToken(pid, 1);
			log.error("Open a ET99 success!");

			// 验证用户密码
			log.error("Verify user pin...");
			// Both PINs must pass, user PIN first and SO PIN second, before true is returned.
			ET99.Verify(0, userPin);
			log.error("Verify user pin success!");
			// 验证管理员密码
			log.error("Verify So pin...");
			ET99.Verify(1, soPin);
			log.error("Verify So pin success!");

			log.error("--DogUtil--isAvailable--true");
			return true;
		} catch (RTException e) {

			log.error("--DogUtil--RTException--" + e.HResult() + ":" + e.getMessage());
			e.printStackTrace();
			log.error("--DogUtil--isAvailable--false");
			return false;

		}
	}

	/**
	 * 重新产生密钥
	 * 
	 * @param bSeed
	 *            密钥
	 */
	public void genPid(byte[] bSeed) {
		// Needs a token that opens and passes both PIN checks; GenPid then writes a new 8-byte
		// pid, which becomes this instance's pid for later lookups.
		if (!isAvailable()) {
			log.error("error003");
			return;
		}

		log.info("GenPid...");
		pid = new byte[8];

		// GenPid
		ET99.GenPid(bSeed, SEED_LENGTH, pid);

		log.info(new String(pid));

		log.info("GenPid success!");
	}

	/**
	 * Reads offset+len bytes from token address 0 into inBytes, then returns a new len-byte array
	 * holding the bytes from offset onward. For example, read(0, 32, info) fills info and returns
	 * a copy of it. The copy takes inBytes.length - offset bytes, so it fits only when inBytes is
	 * at most offset+len long.
	 */
	public byte[] read(int offset,int len,byte[] inBytes) {
		read(len+offset,inBytes);
		byte[] returnByte = new byte[len];
      System.arraycopy(inBytes,offset,returnByte,0,inBytes.length-offset);
		return returnByte;
	}


	/**
	 * 从加密狗中读取pin码
	 *
	 * @return
	 */
	private  void read(int len,byte[] returnByte) {
		// If the token is missing or a PIN check fails, returnByte is left untouched; otherwise
		// the token is closed in the finally.
		if (!isAvailable()) {
			log.error("error003");
			return ;
		}
		log.error("error00311");
		try {
			// Each Read call moves at most 60 bytes, and lengths over 1000 read nothing. For
			// example, len 130 gives loop = 3: 60 bytes at 0, 60 at 60, then 130 - 120 = 10 at
			// 120. A multiple of 60 ends with a zero-length read.
			if(len > 60){
				//大于60 循环读取
				if(len > 1000){
					return;
				}
				//循环次数
				int loop = len/60 + 1;
				int goTo = 0;
				for (int i = 0; i < loop; i++) {
					if(i == loop -1){
						int k = len - len/60*60;
						byte[] bytes = new byte[k];
						ET99.Read(goTo, len - len/60*60, bytes);
						System.arraycopy(bytes,0,returnByte,goTo,bytes.length);
					}else {
						byte[] bytes = new byte[60];
						ET99.Read(goTo, 60, bytes);
						System.arraycopy(bytes,0,returnByte,goTo,bytes.length);
					}
					goTo += 60;
				}

			}else {
				ET99.Read(0, len, returnByte);
			}
			//初始化
			String restoreString = new String(returnByte);
			log.error("--DogUtil----read::" + restoreString + "-------");
		} catch (Exception e) {
             e.printStackTrace();
		}finally {
			ET99.CloseToken();
		}


	}

	/**
	 * Writes from token address 0 in chunks of at most 60 bytes and refuses arrays over 1000
	 * bytes; any exception gives false, and no finally calls CloseToken here.
	 */
	public boolean write(byte[] infos){
		if (!isAvailable()) {
			log.error("error003");
			return false;
		}
		try {
			if(infos.length > 60){
				//大于60 循环写入
				if(infos.length > 1000){
					return false;
				}
				//循环次数
				int loop = infos.length/60 + 1;
				int goTo = 0;
				for (int i = 0; i < loop; i++) {
					if(i == loop-1){
						ET99.Write(goTo, infos.length - infos.length/60*60, infos);
					}else {
						ET99.Write(goTo, 60, infos);
					}
					goTo += 60;
				}

			}else {
				ET99.Write(0, infos.length, infos);
			}
			return true;
		}catch (Exception e){
			return false;
		}
	}


	/**
	 * 写入pin码
	 * 
	 * @param infosIn
	 */
	public boolean write(int offset,byte[] infosIn) {
		if (!isAvailable()) {
			log.error("error003");
			return false;
		}

		//前1000个字节
		byte[] realInfos = new byte[1000];
		// Pads to a fixed 1000-byte buffer of 0xFF, so every call writes a full image; infosIn
		// longer than 1000 bytes makes the arraycopy throw before the try.
		Arrays.fill(realInfos,(byte)-1);

		//补齐1000个字节
		System.arraycopy(infosIn,0,realInfos,0,infosIn.length);

		try {
			// realInfos is always 1000 bytes, so this branch always runs with loop = 17: sixteen
			// 60-byte writes and a last one of 1000 - 960 = 40.
			if(realInfos.length > 60){
				//大于60 循环写入
				if(realInfos.length > 1000){
					return false;
				}
				//循环次数
				int loop = realInfos.length/60 + 1;
				int goTo = offset;
				int of=0;
				for (int i = 0; i < loop; i++) {
					if(i == loop-1){
						int k=realInfos.length-i*60;
						byte[] b= ByteUtil.subBytes(realInfos,of,k);
						// Lengths are cut so writing stops at token address 1000; with offset 30
						// the last chunk starts at 990 and shrinks from 40 to 10 bytes.
						ET99.Write(goTo, goTo+k>1000? 1000-goTo:k, b);
					}else {
						byte[] b= ByteUtil.subBytes(realInfos,of,60);
						ET99.Write(goTo, goTo+60>1000? 1000-goTo:60, b);
					}
					goTo += 60;
					of += 60;
				}

			}else {
				ET99.Write(offset, realInfos.length, realInfos);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally {
			ET99.CloseToken();
		}
		return true;
	}

	/**
	 * @return Returns the pid.
	 */
	public byte[] getPid() {
		return pid;
	}

	/**
	 * @return Returns the userPin.
	 */
	public byte[] getUserPin() {
		return userPin;
	}

	/**
	 * @return Returns the soPin.
	 */
	public byte[] getSoPin() {
		return soPin;
	}

	public static void main(String[] args) {
		DogUtil dUtil = new DogUtil();
		dUtil.test();
	}

	/**
	 * Manual check that builds an instance with fixed pid and PINs and runs isOk, whose result is
	 * only logged.
	 */
	public void test()
	{
		//密码
		byte[] pid = {'F','F','F','F','F','F','F','F'};
		byte[] userPin = {'F','F','F','F','F','F','F','F','F','F','F','F','F','F','F','F'};
		byte[] soPin = {'F','F','F','F','F','F','F','F','F','F','F','F','F','F','F','F'};

		DogUtil dUtil = new DogUtil(pid, userPin, soPin);

		dUtil.isOk();

	}

	public String getUniqueCode() {
		return uniqueCode;
	}

	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}

	/**
	 * Decodes the license start-time with CDGUtil and splits it on '|'. It returns true when there
	 * is no license row or when infos[0] is not "1". If infos[1] has no comma, it is the unique
	 * code and infos[2] is the pid text. Otherwise each field from infos[1] on is "pid,code", and
	 * the first that passes isOk wins; for example, "1|P1,C1|P2,C2" tries P1, then P2.
	 */
	public boolean isStateValidatek() {
        boolean flag = true;
        try {
            log.info("授权锁:------------flag-------------" + flag);
            if (flag == false) {
                return true;
            }
            new LicenseDao();
            LicenseInfo licenseInfo = LicenseDao.getLicenseInfo();
            if (licenseInfo == null) {
                return true;
            }
            //已读取成功则不再读取加密锁
            if (readkeyflag) {
                return true;
            }
            String oldStartTime = licenseInfo.getStartTime();
            String startTime = CDGUtil.decode(oldStartTime);
            String[] infos = startTime.split("\\|");
            String flag_type = infos[0];
            //老锁的逻辑
            if (!flag_type.equals("1")) {
                return true;
            }
            //6锁的逻辑
            if (infos[1].indexOf(",") == -1) {
                String unicodes = infos[1];
                String pin = infos[2];
                byte[] pid = pin.getBytes();
                log.info(
                    "授权锁:UtilListenerApp----run::" + pid.length + "-------");

                byte[] userPin = {'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F',
                    'F', 'F', 'F', 'F', 'F', 'F', 'F'};
                byte[] soPin = {'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F',
                    'F', 'F', 'F', 'F', 'F', 'F', 'F'};
                DogUtil dUtil = new DogUtil(pid, userPin, soPin);
                dUtil.setUniqueCode(unicodes);
                // This instance's pid and PINs are overwritten with the values just tried, though
                // isOk runs on the new dUtil.
                this.pid = pid;
                this.userPin = userPin;
                this.soPin = soPin;
                readkeyflag = dUtil.isOk();

            } else {//12锁的逻辑
                for (int i = 1; i < infos.length; i++) {
                    String[] newinfo = infos[i].split(",");
                    if (newinfo == null || newinfo.length < 2) {
                        continue;
                    }
                    String unicodes = newinfo[1];
                    String pin = newinfo[0];
                    log.error("授权锁:UtilListenerApp----unicodes::" + unicodes +
                        "-------" + "pin:" + pin);
                    byte[] pid = pin.getBytes();
                    log.error("授权锁:UtilListenerApp----run::" + pid.length + "-------");

                    byte[] userPin = {'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F',
                        'F', 'F', 'F', 'F', 'F', 'F', 'F'};
                    byte[] soPin = {'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F',
                        'F', 'F', 'F', 'F', 'F', 'F', 'F'};
                    DogUtil dUtil = new DogUtil(pid, userPin, soPin);
                    dUtil.setUniqueCode(unicodes);
                    this.pid = pid;
                    this.userPin = userPin;
                    this.soPin = soPin;
                    readkeyflag = dUtil.isOk();
                    if (readkeyflag == true) {
                        break;
                    }
                }
            }
            return readkeyflag;
        } catch (Exception e) {
            // Parsing or token errors, such as a missing infos[2] or a pid shorter than 8 bytes,
            // end here with false, unlike the no-license cases, which return true.
            e.printStackTrace();
            log.error("------isStateValidatek----------" + e.getMessage());
            return false;
        }
    }

    /**
     * Startup variant that first asks DBCreateUtil whether the configured database exists. It
     * returns true if that check throws or reports false, so a database not yet created never
     * blocks. It then handles only the single-token format (code in infos[1], pid in infos[2]) and
     * returns isOk directly, without reading or setting readkeyflag.
     */
    public boolean isStateValidatekUtilListenerApp(){
	    boolean flag = true;
	    try{
            flag = DBCreateUtil.hasDatabase(Constant.instance.DB_SID);
        }catch (Exception e1){
            e1.printStackTrace();
            log.error("-------------连不上数据库,数据库没有创建的时候，连接会报错"+e1.getMessage());
            return true;
        }
        try {
            log.error("授权锁:------------flag-------------" + flag);
            if (flag == false) {
                return true;
            }
            new LicenseDao();
            LicenseInfo licenseInfo = LicenseDao.getLicenseInfo();
            if (licenseInfo == null) {
                return true;
            }
            String oldStartTime = licenseInfo.getStartTime();
            String startTime = CDGUtil.decode(oldStartTime);
            String[] infos = startTime.split("\\|");
            String flag_type = infos[0];
            //老锁的逻辑
            if (!flag_type.equals("1")) {
                return true;
            }
            String unicodes = infos[1];
            String pin = infos[2];
            byte[] pid = pin.getBytes();
            log.info("授权锁:UtilListenerApp----run::" + pid.length + "-------");

            byte[] userPin = {'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F',
                              'F', 'F', 'F', 'F', 'F', 'F', 'F'};
            byte[] soPin = {'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F', 'F',
                            'F', 'F', 'F', 'F', 'F', 'F', 'F'};
            DogUtil dUtil = new DogUtil(pid, userPin, soPin);
            dUtil.setUniqueCode(unicodes);
            this.pid = pid;
            this.userPin = userPin;
            this.soPin = soPin;

            return dUtil.isOk();
        } catch (Exception e) {
            e.printStackTrace();
            log.error("------isStateValidatekUtilListenerApp-----" + e.getMessage());
            return false;
        }
    }

	/**
	 * Exposes this instance's token handle; whether it is open depends on which method ran last.
	 */
	public IET299 getET299() {
		return ET99;
	}
}
