/*
 * Fetches a file from the FTP server and returns a stream of its plain content. The whole file is
 * read into memory, FileLockDecrpt checks whether the bytes are ciphertext, and ciphertext is sent
 * with size and offset parameters to the SOAP decryption service, whose file data becomes the
 * stream. Plain files are streamed from the buffered bytes. Errors inside the download and decrypt
 * steps return a FileClientInfo with no stream set, so callers must check for one.
 */
package com.evtario.webservice.fileclient.decryptwork;

import com.evtario.dll.FileLockDecrpt;
import com.evtario.util.ByteUtil;
import com.evtario.webservice.fileclient.decrypt.DecryptFile;
import com.evtario.webservice.fileclient.decrypt.DecryptFileResponse;
import com.evtario.webservice.fileclient.decrypt.DecryptFileServerFZ;
import com.evtario.webservice.fileclient.decrypt.DecryptFileServerFZService;
import com.evtario.webservice.fileclient.ws.SecRequest;
import com.evtario.webservice.fileclient.ws.SecResponse;
import com.evtario.webservice.fileclient.ws.StringParam;
import com.evtario.workflow.util.FTPUtil;
import com.evtario.workflow.util.FtpProxy;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.activation.DataHandler;
import javax.activation.DataSource;

import org.apache.commons.net.ftp.FTPClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FileClient
 */
public class FileClient {
	private DecryptFileServerFZService service = new DecryptFileServerFZService();
	
	private static final Logger log = LoggerFactory.getLogger(FileClient.class);
	
	
	/**
	 *读取服务器文件 
	 * @return 文件获取或解密出错时，返回的对象中没有文件流
	 * */
	public FileClientInfo getDecryptFile(String filename) throws Exception
	{
		log.info("-----文件解密接口调用准备开始---------");
		DecryptFileServerFZ mp=service.getDecryptFileServerFZPort();
		log.info("-----文件解密接口实例化已完成---------");
		FileClientInfo cinfo=new FileClientInfo();
		InputStream in=null;
		FTPClient ftpClient = null;
		FileOutputStream out=null;
		byte[] fileByte=null;
		try {
			// Names containing a '..' segment are refused here and get the empty result.
			if (!isWithinRoot(filename))
			{
				log.info("-----文件路径不在FTP根目录内---------"+filename);
				return cinfo;
			}
			String realPath = "/"+filename;//realPath为FTP服务器上的文件路径
			
	        // ADDRESS may hold several '|'-separated entries; only the first is used as the host.
	        String ftpIp = FtpProxy.ADDRESS.split("\\|")[0];
			ftpClient = FTPUtil.getFTPClient(ftpIp, FtpProxy.USERNAME, FtpProxy.PASSWORD);
			ftpClient.enterLocalPassiveMode();//PASSV模式
			// Binary type keeps the downloaded bytes unaltered, which both the ciphertext check
			// and the decryptor rely on.
			ftpClient.setFileType(ftpClient.BINARY_FILE_TYPE);
			ftpClient.setRemoteVerificationEnabled(false);
			in = ftpClient.retrieveFileStream(new String(realPath.getBytes("GBK"),"iso-8859-1"));//读取FTP服务器上的文件
			// The whole remote file is buffered; its length is reused as the counSize parameter
			// and as the reported file length.
			fileByte=ByteUtil.input2byte(in);
			if(in != null) 
			{
				DataSource source=ByteUtil.input2DataSource(fileByte);
				FileLockDecrpt ft=new FileLockDecrpt();
				StringBuffer unicode=new StringBuffer();  
				boolean isdecrypt=ft.CheckEncrytFile(fileByte);//判断是否密文
				log.info("-----文件获取路径---------"+unicode.toString()+"-----判断是否密文---------"+isdecrypt);
				if(isdecrypt)
				{
					SecRequest sec=new SecRequest();
					StringParam countSizeParam=new StringParam();
					countSizeParam.setParamKey("counSize");
					// counSize is the full byte count and fileOffet is 0, so the whole file is
					// sent from its start; a 2048-byte file gives counSize=2048 and fileOffet=0.
					countSizeParam.setParamValue(""+fileByte.length);
					StringParam fileOffsetParam=new StringParam();
					fileOffsetParam.setParamKey("fileOffet");
					fileOffsetParam.setParamValue("0");
					sec.getStringParam().add(countSizeParam);
					sec.getStringParam().add(fileOffsetParam);
					log.info("-----counSize---------"+fileByte.length+"-----fileOffet---------"+0);
					DecryptFile dfile=new DecryptFile();
					dfile.setArg0(new DataHandler(source));
					DecryptFileResponse dfre=mp.decryptFile(dfile, sec);
					// A null response or null return leaves cinfo without a stream, the same as
					// the failure result.
					if (dfre!=null) 
					{
						SecResponse secResponse=dfre.getReturn();
						if (secResponse!=null) 
						{
							cinfo.setInputStream(secResponse.getFiledata().getInputStream());
							// The length recorded is that of the encrypted download, not of the
							// decrypted data.
							cinfo.setFilelength(fileByte.length);
						}
					}
				}
				else
				{
					log.info("-----是明文，直接读取文件---------");
					cinfo.setInputStream(source.getInputStream());
					cinfo.setFilelength(fileByte.length);
				}
			}
			else
			{
				log.info("-----获取文件流错误---------"+filename+",此文件在服务器FTP上不存在");
			}
		}catch (Exception e) 
		{
			// 出错时返回没有文件流的cinfo
		}
		finally 
		{
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (ftpClient != null) {
					// Logout is sent before the control connection is closed.
					ftpClient.logout();
					ftpClient.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cinfo;
	}

	/**
	 * Splits on both slash and backslash and refuses any segment that trims to '..'; a null name
	 * passes this check.
	 */
	private static boolean isWithinRoot(String filename)
	{
		if (filename == null)
		{
			return true;
		}
		for (String part : filename.split("[/\\\\]"))
		{
			if ("..".equals(part.trim()))
			{
				return false;
			}
		}
		return true;
	}


}
