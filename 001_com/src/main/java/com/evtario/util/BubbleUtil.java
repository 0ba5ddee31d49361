/*
 * Builds small XML "msglist" notification documents and pushes them as commands to the client
 * programs registered for a user. The getInfo and getInfo2 overloads assemble the XML: a version
 * marker, an optional type, a title, content and a url element whose link points at
 * LinkFilterService with the current time and an encoded page path. getInfo2 also adds buserid and
 * btime elements. The per-application wrappers fix the page path and resource keys, and getMsg and
 * getMsg2 map a numeric type code to the right wrapper. The sendMsg family finds the user's
 * clients through ClientDao and the openWhich setting through UserDao, then bubbleSend wraps each
 * text in a fresh BaseCommand and hands it to SendCommand.getRev.
 */
package com.evtario.util;

import com.evtario.beans.client.ClientInfo;
import com.evtario.dao.client.ClientDao;
import com.evtario.dao.sign.SignDao;
import com.evtario.dao.user.UserDao;
import com.evtario.model.user.UserModel;
import com.evtario.proxy.data.BaseCommand;
import com.evtario.proxy.data.SendCommand;
import com.evtario.util.i18n.I18nUtil;
import com.evtario.util.mail.MailContentFormat;
import com.org.User;

import jEnable.util.JEConfig;

import java.util.List;

public class BubbleUtil {
    
    /**
     * One BaseCommand shared by the whole class. buildBaseCommand returns it.
     */
    private static BaseCommand cmd = new BaseCommand();
    
    /**
     * Command code used by the two-argument bubbleSend, so XML bubbles built here go out under
     * code 6 unless a caller picks another code through the three-argument form.
     */
    private static final short BUBBLE_COMMAND = 6;
    
    /**
     * Resource key used as the title by every wrapper method below. getMsg and getMsg2 also pass
     * the same literal inline for the proposer-side results.
     */
    private static final String BUBBLE_PROMPT_INFO = "client.tsxx";
    
    public static final String BUBBLE_TITLE_CDGRESTORE = "client.CDGhysq";
    
    /**
     * For each application kind, the STRING, PASS, DECRYPT, POPEDOM or IMPRESS key fills the
     * content element. The matching ENTRY key names the link in the url element. Both are resolved
     * through I18nUtil in the caller's language.
     */
    private static final String BUBBLE_ENTRY_CDGRESTORE = "client.jrCDGhywjx";
    
    private static final String BUBBLE_ENTRY_EXAM = "client.jrhysps";
    
    private static final String BUBBLE_STRING_CDGRESTORE = 
                                    "client.yhyspqsfwqcx";
    
    private static final String BUBBLE_PASS_CDGRESTORE = 
                                    "client.gxndCDGhysqytg";
    
    public static final String BUBBLE_TITLE_DECRYPT = "client.jmsq";
    
    private static final String BUBBLE_ENTRY_DECRYPT = "client.jrjmsp";
    
    private static final String BUBBLE_STRING_DECRYPT = 
                                    "client.yjmspqsfwqcy";
    
    public static final String BUBBLE_TITLE_MAIL = "client.yjwfjmsq";
    
    private static final String BUBBLE_ENTRY_MAIL = "client.jryjjmsp";
    
    private static final String BUBBLE_DECRYPT_MAIL = 
                                    "client.yyjwfjmspqsfwqcy";
    
    public static final String BUBBLE_TITLE_OFFLINE = "client.lxsq";
    
    private static final String BUBBLE_ENTRY_OFFLINE = "client.jrlxsp";
    
    private static final String BUBBLE_STRING_OFFLINE = 
                                    "client.ylxspqsfwqcy";
    
    public static final String BUBBLE_TITLE_UNINSTALL = "client.xzsq";
    
    private static final String BUBBLE_ENTRY_UNINSTALL = "client.jrxzsp";
    
    private static final String BUBBLE_STRING_UNINSTALL = 
                                    "client.yxzspqsfwqcy";
    
    private static final String BUBBLE_ENTRY_CDGDOC = "client.jrCDGwdqxsp";
    
    private static final String BUBBLE_STRING_CDGDOC = 
                                    "client.yCDGwjqxspqsfwqcy";
    
    private static final String BUBBLE_ENTRY_POPEDOM = "client.jrysqsp";
    
    private static final String BUBBLE_POPEDOM_FILE = 
                                    "client.yCDGqxwdxspqsfwqcy";
    
    private static final String BUBBLE_ENTRY_IMPRESS = "client.jrqxwdcdsp";
    
    private static final String BUBBLE_IMPRESS_FILE = 
                                    "client.yygwjcdxspqsfwqsp";
    
    /**
     * 离线申请未通过审批的Type
     */
    public static final int OFFLINE_APPLICATION_TO_APPROVE = 1;
    
    /**
     * 卸载申请未通过审批的Type
     */
    public static final int UNINSTALL_APPLICATION_TO_APPROVE = 2;
    
    /**
     * 需要登陆密码时解密申请未通过审批的Type
     */
    public static final int DECRYPT_APPLICATION_TO_APPROVE = 3;
    
    /**
     * 需要登陆密码时外发申请未通过审批的Type
     */
    public static final int OUTSEND_APPLICATION_TO_APPROVE = 4;
    
    /**
     * 邮件解密申请未通过审批的Type
     */
    public static final int MAIL_DECRYPE_APPLICATION_TO_APPROVE = 5;
    
    /**
     * 权限文档获取申请未通过审批的Type
     */
    public static final int PERMISSION_APPLICATION_TO_APPROVE = 6;
    
    /**
     * 带解密文档权限文档获取申请未通过审批的Type
     */
    public static final int CDG_PERMISSION_APPLICATION_TO_APPROVE = 7;
    
    /**
     * 携带解密文件重启客户端未通过审批的Type
     */
    public static final int CDG_RENEW_APPLICATION_TO_APPROVE = 8;
    
    /**
     * 需要登陆密码时外发制作未通过审批的Type
     */
    public static final int OUTSEND_CREATOR = 9;
    
    /**
     * 离线申请通过审批，用户收到的Type
     */
    public static final int OFFLINE_APPROVE_PASS_TO_PROPOSER = 20;
    
    /**
     * 离线申请未能通过审批，用户收到的Type
     */
    public static final int OFFLINE_APPROVE_OPPOSE_TO_PROPOSER = 21;
    
    /**
     * 卸载申请通过审批，用户收到的Type
     */
    public static final int UNINSTALL_APPROVE_PASS_TO_PROPOSER = 22;
    
    /**
     * 卸载申请未能通过审批，用户收到的Type
     */
    public static final int UNINSTALL_APPROVE_OPPOSE_TO_PROPOSER = 23;
    
    /**
     * 需要登陆密码时解密申请通过审批，用户收到的Type
     */
    public static final int DECRYPT_APPROVE_PASS_TO_PROPOSER = 24;
    
    /**
     * 需要登陆密码时解密申请未能通过审批，用户收到的Type
     */
    public static final int DECRYPT_APPROVE_OPPOSE_TO_PROPOSER = 25;
    
    /**
     * 需要登陆密码时外发申请通过审批，用户收到的Type
     */
    public static final int OUTSEND_APPROVE_PASS_TO_PROPOSER = 26;
    
    /**
     * 需要登陆密码时外发申请未能通过审批，用户收到的Type
     */
    public static final int OUTSEND_APPROVE_OPPOSE_TO_PROPOSER = 27;
    
    /**
     * 邮件解密申请通过审批，用户收到的Type
     */
    public static final int MAIL_DECRYPE_APPROVE_PASS_TO_PROPOSER = 28;
    
    /**
     * 邮件解密申请未能通过审批，用户收到的Type
     */
    public static final int MAIL_DECRYPE_APPROVE_OPPOSE_TO_PROPOSER = 29;
    
    /**
     * 权限文档获取申请通过审批，用户收到的Type
     */
    public static final int PERMISSION_APPROVE_PASS_TO_PROPOSER = 30;
    
    /**
     * 权限文档获取申请未能通过审批，用户收到的Type
     */
    public static final int PERMISSION_APPROVE_OPPOSE_TO_PROPOSER = 31;
    
    /**
     * 带解密文档权限文档获取申请通过审批的Type
     */
    public static final int CDG_PERMISSION_APPROVE_PASS_TO_PROPOSER = 32;
    
    /**
     * 带解密文档权限文档获取申请未通过审批的Type
     */
    public static final int CDG_PERMISSION_APPROVE_OPPOSE_TO_PROPOSER = 33;
    
    /**
     * 携带解密文件重启客户端通过审批的Type
     */
    public static final int CDG_RENEW_APPROVE_PASS_TO_PROPOSER = 34;
    
    /**
     * 携带解密文件重启客户端未通过审批的Type
     */
    public static final int CDG_RENEW_APPROVE_OPPOSE_TO_PROPOSER = 35;
    
    /**
     * 卸载申请通过， 卸载成功的Type
     */
    public static final int UNINSTALL_SUCCESSFUL_TO_PROPOSER = 36;
    
    
    /**
     * @param language 语言 en zh_CN zh_TW
     */
    public static String getInfo(String toWhere, String title, String content, 
                                  String inString, String language) 
        throws Exception {
       
        // Resolves title, content and inString as resource keys in the given language and writes
        // them straight into attribute values. The url element is written whatever toWhere holds,
        // so an empty path still gives a link. For example, toWhere "/client/UnExamination.jsp"
        // with language "en" gives a link of the form LinkFilterService?lang=(encoded
        // en)&cur=(encoded time)&path=(encoded path)&userId=.
        StringBuilder info = new StringBuilder("<?xml version=\"1.0\" " +
                                            "standalone=\"yes\"?>");
        info.append("<msglist>");
        // Fixed version marker written by every builder in this class, so every message carries
        // the same id.
        info.append("<version id=\"cdgedit1_1\" />");                     
        info.append("<msg>");
        info.append("<title content=\"");
        info.append(I18nUtil.getPropValue(language, title));
        info.append("\" />");
        info.append("<content content=\"" + 
                I18nUtil.getPropValue(language, content) + "\" />");

        info.append("<url name=\"" + 
                I18nUtil.getPropValue(language, inString) + "\" link=\"");
        // Fixed base of the link. The query parameters that follow are added one by one, each
        // value passed through CDGUtil.encode.
        info.append("http://ip/CDGServer3/LinkFilterService?");
        // A null language still gives a lang parameter, but with no value after the equals sign.
        // This keeps the later &cur and &path parameters in place.
        info.append("lang=").append(
                    language == null ? "" : CDGUtil.encode(language));
        info.append("&cur=").append(CDGUtil.encode(CDGUtil.getCurrentTime()));
        info.append("&path=").append(CDGUtil.encode(toWhere));
        // The userId parameter gets no value here, so the link ends with "userId=" followed by the
        // attribute's closing quote.
        info.append("&").append("userId=");
        info.append("\" />");
        
        info.append("</msg>");
        info.append("</msglist>");
        
        return info.toString();
    }
    
    /**
    * @param language 语言 en zh_CN zh_TW
    */
   public static String getInfo(String toWhere, String title, String content, 
                                 String inString, String language, 
                                 String type) throws Exception {
      // Same as the five-argument form, but writes a type element first and adds the url element
      // only when toWhere is non-null and non-empty. The proposer-result cases in getMsg pass ""
      // for toWhere and inString to get a bubble without a link. A null type is written as the
      // text "null", because StringBuilder.append does that.
      StringBuilder info = new StringBuilder("<?xml version=\"1.0\" " +
      "standalone=\"yes\"?>");
      info.append("<msglist>");
      info.append("<version id=\"cdgedit1_1\" />");                     
      info.append("<msg>");
      info.append("<type content=\"");
      info.append(type);
      info.append("\" />");
      
      info.append("<title content=\"");
      info.append(I18nUtil.getPropValue(language, title));
      info.append("\" />");
      
      info.append("<content content=\"" + 
          I18nUtil.getPropValue(language, content) + "\" />");
      
      // 目标菜单路径
      if (toWhere != null && !toWhere.equals("")) {
          info.append("<url name=\"" + 
                  I18nUtil.getPropValue(language, inString) + "\" link=\"");
        info.append("http://ip/CDGServer3/LinkFilterService?");
          info.append("lang=").append(
                  language == null ? "" : CDGUtil.encode(language));
          info.append("&cur=").append(
                  CDGUtil.encode(CDGUtil.getCurrentTime()));
          info.append("&path=").append(CDGUtil.encode(toWhere));
          info.append("&").append("userId=");
          info.append("\" />");
      }
      
      info.append("</msg>");
      info.append("</msglist>");
      
      return info.toString();
  }

    public static String getInfo2(String toWhere, String title, String content, 
            String inString, String language, 
            String type,String userID) throws Exception {
         // Builds the same layout as the six-argument getInfo, plus buserid and btime elements
         // placed between title and content. The time in btime is written raw. The time in the
         // link's cur parameter comes from a second getCurrentTime call and is encoded.
         StringBuilder info = new StringBuilder("<?xml version=\"1.0\" " +
                 "standalone=\"yes\"?>");
         info.append("<msglist>");
         info.append("<version id=\"cdgedit1_1\" />");
         
         info.append("<msg>");
         info.append("<type content=\"");
         info.append(type);
         info.append("\" />");
         
         info.append("<title content=\"");
         info.append(I18nUtil.getPropValue(language, title));
         info.append("\" />");
         
         // userID is appended unchanged, so a null becomes the text "null" inside the attribute.
         info.append("<buserid content=\"");
         info.append(userID);
         info.append("\" />");
         
         info.append("<btime content=\"");
         info.append(CDGUtil.getCurrentTime());
         info.append("\" />");
         
         info.append("<content content=\"" + 
                 I18nUtil.getPropValue(language, content) + "\" />");
         
         // 目标菜单路径
         if (toWhere != null && !toWhere.equals("")) {
             info.append("<url name=\"" + 
                     I18nUtil.getPropValue(language, inString) + "\" link=\"");
           info.append("http://ip/CDGServer3/LinkFilterService?");
             info.append("lang=").append(
                     language == null ? "" : CDGUtil.encode(language));
             info.append("&cur=").append(
                     CDGUtil.encode(CDGUtil.getCurrentTime()));
             info.append("&path=").append(CDGUtil.encode(toWhere));
             info.append("&").append("userId=");
             info.append("\" />");
         }
         
         info.append("</msg>");
         info.append("</msglist>");
         
         return info.toString();
     }
   
   
  /**
   * Unlike the getInfo builders, nothing here is looked up in resources. title and content are
   * written as given, the int type is written as digits, and no url element is produced.
   */
  public static String getXmlInfo(String title, String content, int type) {
    StringBuilder info = new StringBuilder("<?xml version=\"1.0\" " +
    "standalone=\"yes\"?>");
    info.append("<msglist>");
    info.append("<version id=\"cdgedit1_1\" />");                     
    info.append("<msg>");
    info.append("<type content=\"");
    info.append(type);
    info.append("\" />");
    
    info.append("<title content=\"");
    info.append(title);
    info.append("\" />");
    
    info.append("<content content=\"" + content + "\" />");    
      
    info.append("</msg>");
    info.append("</msglist>");
    
    return info.toString();
  }
    
    
   /**
    * 返回携带解密文件重启客户端申请已通过的xml消息
    *
    * @return xml组装的消息
    */
    public static String getCDGRestoreInfo(String language) throws Exception {
        // The whole path, including its query part with catelogid, PDocId and flag, is passed as
        // toWhere. It therefore ends up as the single encoded value of the link's path parameter.
        return BubbleUtil.getInfo("/document/CDGRestoreList.jsp?" +
                "catelogid=6&PDocId=6&flag=0", 
                BUBBLE_PROMPT_INFO, BUBBLE_PASS_CDGRESTORE, 
                BUBBLE_ENTRY_CDGRESTORE, language);
    }
    
    /**
     * Same message as the one-argument form, built through the six-argument getInfo so it carries
     * a type element. The path is non-empty, so the link is kept.
     */
    public static String getCDGRestoreInfo(String language , String type ) throws Exception {
        return BubbleUtil.getInfo("/document/CDGRestoreList.jsp?" +
                "catelogid=6&PDocId=6&flag=0", 
                BUBBLE_PROMPT_INFO, BUBBLE_PASS_CDGRESTORE, 
                BUBBLE_ENTRY_CDGRESTORE, language, type);
    }
    
    /**
     * 返回携带解密文件重启客户端申请待审批的xml消息
     *
     * @return xml组装的消息
     */
     public static String getCDGRestoreExam(String language) throws Exception {
         // Pending-approval message for this kind, built through the five-argument getInfo, so it
         // has no type element and always has a link.
         return BubbleUtil.getInfo("/client/UnChkCDGRenewAppliction.jsp",
                 BUBBLE_PROMPT_INFO, BUBBLE_STRING_CDGRESTORE, 
                 BUBBLE_ENTRY_EXAM, language);
     }
     
     /**
      * Variant with a type element. getMsg calls it with type "8".
      */
     public static String getCDGRestoreExam(String language , String type ) throws Exception {
         return BubbleUtil.getInfo("/client/UnChkCDGRenewAppliction.jsp",
                 BUBBLE_PROMPT_INFO, BUBBLE_STRING_CDGRESTORE, 
                 BUBBLE_ENTRY_EXAM, language, type);
     }
     
     /**
      * Variant built through getInfo2, so it also carries the user id and time. getMsg2 selects it
      * for type 8.
      */
     public static String getCDGRestoreExam(String language , String type ,String userId ) throws Exception {
         return BubbleUtil.getInfo2("/client/UnChkCDGRenewAppliction.jsp",
                 BUBBLE_PROMPT_INFO, BUBBLE_STRING_CDGRESTORE, 
                 BUBBLE_ENTRY_EXAM, language, type,userId);
     }
     
    /**
     * 返回需要登陆密码时解密申请待审批的xml消息
     *
     * @return xml组装的消息
     */
     public static String getDecryptInfo(String language) throws Exception {
         // Used by bubbleClient for every online client. Its page is the fixed non-signing page,
         // unlike case 3 of getMsg, which picks its page from the signing settings.
         return BubbleUtil.getInfo("/client/UnChkDecryptAppliction.jsp",
                 BUBBLE_PROMPT_INFO, BUBBLE_STRING_DECRYPT, 
                 BUBBLE_ENTRY_DECRYPT, language);
     }
     
     /**
      * Typed variant of the decrypt message. getMsg and getMsg2 do not call it and build case 3
      * themselves.
      */
     public static String getDecryptInfo(String language, String type ) throws Exception {
         return BubbleUtil.getInfo("/client/UnChkDecryptAppliction.jsp",
                 BUBBLE_PROMPT_INFO, BUBBLE_STRING_DECRYPT, 
                 BUBBLE_ENTRY_DECRYPT, language, type);
     }
     
     /**
      * 返回邮件应用解密申请待审批的xml消息
      *
      * @return xml组装的消息
      */
      public static String getMailApplicationDecryptInfo(String language) 
                                                           throws Exception {
          // Pending mail-decrypt message without a type element, built through the five-argument
          // getInfo.
          return BubbleUtil.getInfo("/client/UnChkMailApplication.jsp",
                  BUBBLE_PROMPT_INFO, BUBBLE_DECRYPT_MAIL, 
                  BUBBLE_ENTRY_MAIL, language);
      }
     
      
      public static String getMailApplicationDecryptInfo(String language, String type )
      throws Exception {
          // Typed mail-decrypt message. getMsg uses it for type 5.
          return BubbleUtil.getInfo("/client/UnChkMailApplication.jsp",
                  BUBBLE_PROMPT_INFO, BUBBLE_DECRYPT_MAIL, 
                  BUBBLE_ENTRY_MAIL, language, type);
      }
      
      
      public static String getMailApplicationDecryptInfo2(String language, String type, String userId )
      throws Exception {
          // getInfo2 form with user id and time. getMsg2 uses it for type 5.
          return BubbleUtil.getInfo2("/client/UnChkMailApplication.jsp",
                  BUBBLE_PROMPT_INFO, BUBBLE_DECRYPT_MAIL, 
                  BUBBLE_ENTRY_MAIL, language, type, userId);
      }
     
     /**
      * 返回卸载申请待审批的xml消息
      *
      * @return xml组装的消息
      */
      public static String getUnInstallInfo(String language) throws Exception {
          // Pending uninstall message without a type element.
          return BubbleUtil.getInfo("/client/UnCheckedUninstallAppliction.jsp",
                  BUBBLE_PROMPT_INFO, BUBBLE_STRING_UNINSTALL, 
                  BUBBLE_ENTRY_UNINSTALL, language);
      }
      
      public static String getUnInstallInfo(String language, String type) throws Exception {
          // Typed uninstall message. getMsg uses it for type 2.
          return BubbleUtil.getInfo("/client/UnCheckedUninstallAppliction.jsp",
                  BUBBLE_PROMPT_INFO, BUBBLE_STRING_UNINSTALL, 
                  BUBBLE_ENTRY_UNINSTALL, language, type);
      }
      
      public static String getUnInstallInfo2(String language, String type, String userId) throws Exception {
          // getInfo2 form. getMsg2 uses it for type 2.
          return BubbleUtil.getInfo2("/client/UnCheckedUninstallAppliction.jsp",
                  BUBBLE_PROMPT_INFO, BUBBLE_STRING_UNINSTALL, 
                  BUBBLE_ENTRY_UNINSTALL, language, type, userId);
      }
     
      /**
       * 返回离线申请待审批的xml消息
       *
       * @return xml组装的消息
       */
       public static String getOfflineInfo(String language) throws Exception {
           // Pending offline message without a type element.
           return BubbleUtil.getInfo("/client/UnExamination.jsp",
                   BUBBLE_PROMPT_INFO, BUBBLE_STRING_OFFLINE, 
                   BUBBLE_ENTRY_OFFLINE, language);
       }
       
       public static String getOfflineInfo(String language, String type) throws Exception {
           // Typed offline message. getMsg uses it for type 1.
           return BubbleUtil.getInfo("/client/UnExamination.jsp",
                   BUBBLE_PROMPT_INFO, BUBBLE_STRING_OFFLINE, 
                   BUBBLE_ENTRY_OFFLINE, language, type);
       }
       
       public static String getOfflineInfo2(String language, String type, String userId) throws Exception {
           // getInfo2 form. getMsg2 uses it for type 1.
           return BubbleUtil.getInfo2("/client/UnExamination.jsp",
                   BUBBLE_PROMPT_INFO, BUBBLE_STRING_OFFLINE, 
                   BUBBLE_ENTRY_OFFLINE, language, type, userId);
       }
     
        /**
         * 返回带解密的文档权限文档获取申请待审批的xml消息
         *
         * @return xml组装的消息
         */
         public static String getExamCDGDocInfo(String language) throws Exception {
             // The path carries its own "flag=0" query, which is encoded together with the page
             // into the path parameter.
             return BubbleUtil.getInfo("/document/UnChkExamCDGDocList.jsp?" +
                     "flag=0", BUBBLE_PROMPT_INFO, BUBBLE_STRING_CDGDOC, 
                     BUBBLE_ENTRY_CDGDOC, language);
         }
         
         public static String getExamCDGDocInfo(String language, String type) throws Exception {
             // Typed form. getMsg uses it for type 7.
             return BubbleUtil.getInfo("/document/UnChkExamCDGDocList.jsp?" +
                     "flag=0", BUBBLE_PROMPT_INFO, BUBBLE_STRING_CDGDOC, 
                     BUBBLE_ENTRY_CDGDOC, language , type);
         }
         
         public static String getExamCDGDocInfo(String language, String type, String userId) throws Exception {
             // getInfo2 form. getMsg2 uses it for type 7.
             return BubbleUtil.getInfo2("/document/UnChkExamCDGDocList.jsp?" +
                     "flag=0", BUBBLE_PROMPT_INFO, BUBBLE_STRING_CDGDOC, 
                     BUBBLE_ENTRY_CDGDOC, language , type,userId);
         }
        
         /**
          * 返回权限文档审批的xml消息
          *
          * @return xml组装的消息
          */
         public static String getImpressFileInfo(String language) throws Exception {
             // Points at the same page as getPopedomFileInfo but uses the IMPRESS content and
             // entry keys, so only the text of the bubble differs.
             return BubbleUtil.getInfo("/document/unCkdCDGImpressApplication.jsp",
                     BUBBLE_PROMPT_INFO, BUBBLE_IMPRESS_FILE, 
                     BUBBLE_ENTRY_IMPRESS, language );
         }
         
         /**
          * 返回权限文档获取申请待审批的xml消息
          *
          * @return xml组装的消息
          */
         public static String getPopedomFileInfo(String language) throws Exception {
             // Same page as getImpressFileInfo, with the POPEDOM keys.
             return BubbleUtil.getInfo("/document/unCkdCDGImpressApplication.jsp",
                     BUBBLE_PROMPT_INFO, BUBBLE_POPEDOM_FILE, 
                     BUBBLE_ENTRY_POPEDOM, language );
         }
         
         public static String getPopedomFileInfo(String language , String type ) throws Exception {
             // Typed form. getMsg uses it for type 6.
             return BubbleUtil.getInfo("/document/unCkdCDGImpressApplication.jsp",
                     BUBBLE_PROMPT_INFO, BUBBLE_POPEDOM_FILE, 
                     BUBBLE_ENTRY_POPEDOM, language , type);
         }
         
         public static String getPopedomFileInfo(String language , String type,String userId ) throws Exception {
             // getInfo2 form. getMsg2 reaches it for type 6 through this three-argument overload.
             return BubbleUtil.getInfo2("/document/unCkdCDGImpressApplication.jsp",
                     BUBBLE_PROMPT_INFO, BUBBLE_POPEDOM_FILE, 
                     BUBBLE_ENTRY_POPEDOM, language , type,userId);
         }
        
        /*
         *自定义气泡提示内容(有待完善)
         */
        public static void bubbleClient(User user, String returnContent,
                                        boolean isSend) throws Exception {
          // Does nothing when isSend is false. Otherwise it loads the clients stored under the
          // user's name and sends the pending-decrypt bubble to each one. Each bubble is localized
          // with that client's field02 value as the language, and goes out under command 6.
          if(isSend) { 
             //发送审批消息
            ClientDao cDao = new ClientDao();
            List<ClientInfo> list = cDao.getClient(user.getUserName());
            // A null or empty client list means no client is registered, so nothing is sent.
            if((list != null) && (list.size() > 0)) {
                for(int j = 0; j < list.size(); j++) {
                    // Only clients that UserModel reports online for this client id and user name
                    // get the bubble. Offline clients are skipped without retry.
                    if(UserModel.isOnline(list.get(j).getClientId(), 
                                          user.getUserName())) {
                    	BubbleUtil.bubbleSend(list.get(j).getClientId(), 
                                getDecryptInfo(list.get(j).getField02()));
                    }
                }
            }
          }
        }
        
        public static void bubbleSend(String clientId,String content)
            throws Exception {
            // The two-argument form fills a command of its own and sends it, so that concurrent calls
            // do not overwrite each other's command code, unique code, length and text.
            BaseCommand cmd = new BaseCommand();
            // Each call creates its own BaseCommand, so the shared static command from
            // buildBaseCommand is not touched here.
            cmd.cmd = BubbleUtil.BUBBLE_COMMAND;
            
            // The client id becomes the unique code as bytes in the platform's default charset.
            cmd.setUniquecode(clientId.getBytes());
            // len counts bytes, not characters. Under UTF-8, for example, the two-character text
            // 提示 gives len 6. An empty message gives len 0.
            cmd.len = content.getBytes().length;
            cmd.realCmdText = content;        
            new SendCommand().getRev(cmd);
        }
        
        public static void bubbleSend(String clientId,String content,short cmd)
            throws Exception {
        	  // Same packing as the two-argument form, but the caller chooses the command code.
        	  // The sendMsg(userId, key, cmd), sendMsg2 and sendMsgToClient methods rely on this.
        	  BaseCommand bc = new BaseCommand();
        	  bc.cmd = cmd;
              
        	  bc.setUniquecode(clientId.getBytes());
        	  // As in the two-argument form, the length is the byte count of the text in the
        	  // default charset.
        	  bc.len = content.getBytes().length;
        	  bc.realCmdText = content;        
              
        	  SendCommand command = new SendCommand();
              command.getRev(bc);
        }
        
        /**
         * 发送邮件
         * 
         * @param user
         * @param title
         * @param reason
         * @param language
         */
        public static void sendMailForBubble(User user, String title,String reason, String language){
          // Sends mail only when CDGUtil.isSendMail() allows it. The subject is the title key
          // resolved in the given language.
          if(CDGUtil.isSendMail()){
            // A null or empty reason is sent as an empty body rather than null. The trailing "0"
            // is passed unchanged in both branches.
            if(reason!=null && reason.length()>0){
              MailContentFormat.sendMail(user,I18nUtil.getPropValue(language, title),reason, "0");
            }else{
              MailContentFormat.sendMail(user,I18nUtil.getPropValue(language, title),"", "0");
            }
            
          }
        }

        /**
         * Returns the one static command instance, recreating it only if the field is null.
         * Anything a caller writes into the returned object is seen by every other caller of this
         * method.
         */
        public static BaseCommand buildBaseCommand() {
            if(cmd == null) {
               cmd = new BaseCommand();
            }        
            return cmd;
        }
        
   
       /**
        * For each client stored under userId, builds the XML from getMsg2 in that client's field02
        * language and sends it under command 6. For a type with no case, getMsg2 returns "", and
        * that empty text is still sent.
        */
       public static void  sendMsg(String userId,int type){
          ClientDao cDao=new ClientDao();
          UserDao uDao=new UserDao();
          // Only the exact value "1" enables sending. null or any other value turns it off, and
          // "1".equals avoids a null dereference. This lookup sits outside the try, so its
          // exceptions reach the caller.
          boolean isSend="1".equals(uDao.get(userId, "openWhich"))?true:false;
          try{
              List<ClientInfo> list=cDao.getClients(userId);
              // When isSend is false the loop still runs but sends nothing. An exception from any
              // client stops the loop, and the remaining clients get nothing.
              for (ClientInfo info : list) {
                  if(isSend){
                      String msg=BubbleUtil.getMsg2(type,info.getField02(),userId);
                      BubbleUtil.bubbleSend(info.getClientId(),msg);
                  }
              }
          }catch (Exception e) {
              // Failures from the lookup, the message build or the send are printed and swallowed,
              // so the caller never learns that a bubble was not delivered.
              e.printStackTrace();
          }
       }
       
       
       /**
        * Sends the plain localized text for key, not XML, to every client of userId under the
        * caller's command code. Each client gets the text in its own field02 language.
        */
       public static void  sendMsg(String userId,String key,short cmd){
         ClientDao cDao=new ClientDao();
         UserDao uDao=new UserDao();
         boolean isSend="1".equals(uDao.get(userId, "openWhich"))?true:false;
         try{
             List<ClientInfo> list=cDao.getClients(userId);
             for (ClientInfo info : list) {
                 if(isSend){
                     String msg=BubbleUtil.getMsg(key,info.getField02());
                     BubbleUtil.bubbleSend(info.getClientId(),msg,cmd);
                 }
             }
         }catch (Exception e) {
             e.printStackTrace();
         }
      }
       
       
       /**
        * msg goes unchanged to every client of userId, with no localization and no XML wrapper: once,
        * commands 3, 4 and 5 always, the others when openWhich is "1".
        */
       public static void  sendMsg2(String userId,String msg,short cmd,String... msg2){
           ClientDao cDao=new ClientDao();
           UserDao uDao=new UserDao();
           boolean isSend="1".equals(uDao.get(userId, "openWhich"))?true:false;
           try{
               List<ClientInfo> list=cDao.getClients(userId);
               for (ClientInfo info : list) {
                   // Commands 3, 4 and 5 fall to the second branch whatever isSend is. Any other
                   // command is sent only when isSend is true.
                   if(isSend && cmd != 3 && cmd != 4 && cmd != 5){
                           BubbleUtil.bubbleSend(info.getClientId(),msg,cmd);
                   }else if(cmd == 3 || cmd == 4 || cmd == 5){
                       BubbleUtil.bubbleSend(info.getClientId(),msg,cmd);
                   }
               }
           }catch (Exception e) {
               e.printStackTrace();
           }
        }
       
       /**
        * Targets one given client id without looking up the user's clients. It still needs the
        * user's openWhich value to be "1" before anything is sent.
        */
       public static void  sendMsgToClient(String userId,String msg,short cmd,String msg2,String clientId){
          UserDao uDao=new UserDao();
          boolean isSend="1".equals(uDao.get(userId, "openWhich"))?true:false;
          try{
                  if(isSend){
                          BubbleUtil.bubbleSend(clientId,msg,cmd);
                  }
          }catch (Exception e) {
              e.printStackTrace();
          }
       }
       
       
       /**
        * Maps a type code to its XML. Codes 1–8 are pending-approval notices, built mostly through
        * the typed wrappers. Codes 20–36 are results for the applicant, built through the
        * six-argument getInfo. Any code without a case, including OUTSEND_CREATOR (9), returns "".
        */
       public static String getMsg(int type,String language) throws Exception{
         String msg="";
         
         switch (type) {
            // 离线 
            case OFFLINE_APPLICATION_TO_APPROVE:
                msg =BubbleUtil.getOfflineInfo(language, String.valueOf(OFFLINE_APPLICATION_TO_APPROVE));
                break;
            // 卸载
            case UNINSTALL_APPLICATION_TO_APPROVE:
                msg= BubbleUtil.getUnInstallInfo(language, String.valueOf(UNINSTALL_APPLICATION_TO_APPROVE));
                break;
            case DECRYPT_APPLICATION_TO_APPROVE:
                 // The decrypt page depends on two settings: the signaction config value and the
                 // SignNum stored for DecryptApp. A non-numeric SignNum throws
                 // NumberFormatException, and a null signaction throws NullPointerException, both
                 // out of this method.
                 String signaction = JEConfig.getValue("signaction");
                 SignDao signDao = new SignDao();
                 int signNum = Integer.parseInt(signDao.get("DecryptApp","SignNum"));
                 // For example, signaction "1" with SignNum "2" selects
                 // UnChkDecryptAppliction2.jsp. SignNum "0", or any signaction other than "1",
                 // selects UnChkDecryptAppliction.jsp.
                 if(signaction.equals("1") && signNum>0){
                    msg= BubbleUtil.getInfo("/client/UnChkDecryptAppliction2.jsp",BUBBLE_PROMPT_INFO, BUBBLE_STRING_DECRYPT, BUBBLE_ENTRY_DECRYPT, language, String.valueOf(DECRYPT_APPLICATION_TO_APPROVE));
                 }else{
                    msg= BubbleUtil.getInfo("/client/UnChkDecryptAppliction.jsp",BUBBLE_PROMPT_INFO, BUBBLE_STRING_DECRYPT, BUBBLE_ENTRY_DECRYPT, language, String.valueOf(DECRYPT_APPLICATION_TO_APPROVE));
                  }                
                 break;
            // 外发
            case OUTSEND_APPLICATION_TO_APPROVE:
                // The outsend notice ignores language. getOutSendExam("10") returns fixed Chinese
                // text with type 4.
                msg= BubbleUtil.getOutSendExam("10");
                break;
            // 邮件解密
            case MAIL_DECRYPE_APPLICATION_TO_APPROVE:
                msg= BubbleUtil.getMailApplicationDecryptInfo(language, String.valueOf(MAIL_DECRYPE_APPLICATION_TO_APPROVE));
                break;
           // 权限文档
            case PERMISSION_APPLICATION_TO_APPROVE:
                msg= BubbleUtil.getPopedomFileInfo(language, String.valueOf(PERMISSION_APPLICATION_TO_APPROVE));
                break;
            //权限文档
            case CDG_PERMISSION_APPLICATION_TO_APPROVE:
                msg= BubbleUtil.getExamCDGDocInfo(language, String.valueOf(CDG_PERMISSION_APPLICATION_TO_APPROVE));
               break;
            case CDG_RENEW_APPLICATION_TO_APPROVE:
                msg= BubbleUtil.getCDGRestoreExam(language, String.valueOf(CDG_RENEW_APPLICATION_TO_APPROVE));
                break;
            case OFFLINE_APPROVE_PASS_TO_PROPOSER:
                // The result cases pass "" as toWhere and inString, so the six-argument getInfo
                // leaves out the url element and the bubble has no link.
                msg=BubbleUtil.getInfo("", "client.tsxx", "bubble.lxsqyjtg", 
                        "", language,String.valueOf(OFFLINE_APPROVE_PASS_TO_PROPOSER));;
                break;
            case OFFLINE_APPROVE_OPPOSE_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.lxsqwntg", 
                        "", language,String.valueOf(OFFLINE_APPROVE_OPPOSE_TO_PROPOSER));;
                break;
            case UNINSTALL_APPROVE_PASS_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.xzsqyjtg", 
                        "", language,String.valueOf(UNINSTALL_APPROVE_PASS_TO_PROPOSER));;
                break;
            case UNINSTALL_APPROVE_OPPOSE_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.xzsqwntg", 
                        "", language,String.valueOf(UNINSTALL_APPROVE_OPPOSE_TO_PROPOSER));;
                break;
            case DECRYPT_APPROVE_PASS_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.jmsqyjtg", 
                        "", language,String.valueOf(DECRYPT_APPROVE_PASS_TO_PROPOSER));;
                break;
            case DECRYPT_APPROVE_OPPOSE_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.jmsqwntg", 
                        "", language,String.valueOf(DECRYPT_APPROVE_OPPOSE_TO_PROPOSER));;
                break;
            case OUTSEND_APPROVE_PASS_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx",
                        "bubble.wfsqyitg", 
                        "", language,String.valueOf(OUTSEND_APPROVE_PASS_TO_PROPOSER));;
                break;
            case OUTSEND_APPROVE_OPPOSE_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.wfsqwntg", 
                        "", language,String.valueOf(OUTSEND_APPROVE_OPPOSE_TO_PROPOSER));;
                break;
            case MAIL_DECRYPE_APPROVE_PASS_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.yjjmsqyjtg", 
                        "", language,String.valueOf(MAIL_DECRYPE_APPROVE_PASS_TO_PROPOSER));;
                break;
            case MAIL_DECRYPE_APPROVE_OPPOSE_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.yjjmsqyjfj", 
                        "", language,String.valueOf(MAIL_DECRYPE_APPROVE_OPPOSE_TO_PROPOSER));;
                break;
            case PERMISSION_APPROVE_PASS_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.glytglndwjcdsq", 
                        "", language,String.valueOf(PERMISSION_APPROVE_PASS_TO_PROPOSER));;
                break;
            case PERMISSION_APPROVE_OPPOSE_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx",
                        "bubble.ysqsqwntg", 
                        "", language,String.valueOf(PERMISSION_APPROVE_OPPOSE_TO_PROPOSER));;
                break;
            case CDG_PERMISSION_APPROVE_PASS_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.gxwjqxsqyjbsp", 
                        "", language,String.valueOf(CDG_PERMISSION_APPROVE_PASS_TO_PROPOSER));;
                break;
            case CDG_PERMISSION_APPROVE_OPPOSE_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.yhwjqxsqyjbsp", 
                        "", language,String.valueOf(CDG_PERMISSION_APPROVE_OPPOSE_TO_PROPOSER));;
                break;
            case CDG_RENEW_APPROVE_PASS_TO_PROPOSER:
                // Unlike the other result cases, an approved restart carries a link to the restore
                // list, using the same keys as getCDGRestoreInfo.
                msg=BubbleUtil.getInfo("/document/CDGRestoreList.jsp?catelogid=6&PDocId=6&flag=0", 
                        BUBBLE_PROMPT_INFO, BUBBLE_PASS_CDGRESTORE, 
                        BUBBLE_ENTRY_CDGRESTORE, language,String.valueOf(CDG_RENEW_APPROVE_PASS_TO_PROPOSER));
                break;
            case CDG_RENEW_APPROVE_OPPOSE_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.hysqwntg", 
                        "", language,String.valueOf(CDG_RENEW_APPROVE_OPPOSE_TO_PROPOSER));;
                break;
            case UNINSTALL_SUCCESSFUL_TO_PROPOSER:
                msg=BubbleUtil.getInfo("", "client.tsxx", 
                        "bubble.khdyjbxz", 
                        "", language,String.valueOf(UNINSTALL_SUCCESSFUL_TO_PROPOSER));;
                break;
            // Unknown codes fall through with msg still "", so callers get an empty string rather
            // than an exception.
            default:
               break;
         }
         
         return msg;
       }
       
       
       /**
        * Parallels getMsg but builds through getInfo2 with userId, adding buserid and btime. Cases
        * 26–29 still use the six-argument getInfo, so those four messages carry no user id or
        * time.
        */
       public static String getMsg2(int type,String language,String userId) throws Exception{
           String msg="";
           switch (type) {
              // 离线 
              case OFFLINE_APPLICATION_TO_APPROVE:
                  msg =BubbleUtil.getOfflineInfo2(language, String.valueOf(OFFLINE_APPLICATION_TO_APPROVE), userId);
                  break;
              // 卸载
              case UNINSTALL_APPLICATION_TO_APPROVE:
                  msg= BubbleUtil.getUnInstallInfo2(language, String.valueOf(UNINSTALL_APPLICATION_TO_APPROVE), userId);
                  break;
              case DECRYPT_APPLICATION_TO_APPROVE:
                   String signaction = JEConfig.getValue("signaction");
                   SignDao signDao = new SignDao();
                   // Same settings check as in getMsg, with the same exceptions for a missing
                   // signaction or a non-numeric SignNum.
                   int signNum = Integer.parseInt(signDao.get("DecryptApp","SignNum"));
                   if(signaction.equals("1") && signNum>0){
                      msg= BubbleUtil.getInfo2("/client/UnChkDecryptAppliction2.jsp",BUBBLE_PROMPT_INFO, BUBBLE_STRING_DECRYPT, BUBBLE_ENTRY_DECRYPT, language, String.valueOf(DECRYPT_APPLICATION_TO_APPROVE),userId);
                   }else{
                      msg= BubbleUtil.getInfo2("/client/UnChkDecryptAppliction.jsp",BUBBLE_PROMPT_INFO, BUBBLE_STRING_DECRYPT, BUBBLE_ENTRY_DECRYPT, language, String.valueOf(DECRYPT_APPLICATION_TO_APPROVE),userId);
                    }                
                   break;
              // 外发
              case OUTSEND_APPLICATION_TO_APPROVE:
                  // getOutSendExam2 with "10" takes its getInfo2 branch, so this notice carries
                  // the user id.
                  msg= BubbleUtil.getOutSendExam2("10",userId);
                  break;
              // 邮件解密
              case MAIL_DECRYPE_APPLICATION_TO_APPROVE:
                  msg= BubbleUtil.getMailApplicationDecryptInfo2(language, String.valueOf(MAIL_DECRYPE_APPLICATION_TO_APPROVE), userId);
                  break;
             // 权限文档
              case PERMISSION_APPLICATION_TO_APPROVE:
                  // This three-argument overload of getPopedomFileInfo is the getInfo2 form, so
                  // the user id is included.
                  msg= BubbleUtil.getPopedomFileInfo(language, String.valueOf(PERMISSION_APPLICATION_TO_APPROVE), userId);
                  break;
              //权限文档
              case CDG_PERMISSION_APPLICATION_TO_APPROVE:
                  msg= BubbleUtil.getExamCDGDocInfo(language, String.valueOf(CDG_PERMISSION_APPLICATION_TO_APPROVE), userId);
                 break;
              case CDG_RENEW_APPLICATION_TO_APPROVE:
                  msg= BubbleUtil.getCDGRestoreExam(language, String.valueOf(CDG_RENEW_APPLICATION_TO_APPROVE), userId);
                  break;
              case OFFLINE_APPROVE_PASS_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", "bubble.lxsqyjtg", 
                          "", language,String.valueOf(OFFLINE_APPROVE_PASS_TO_PROPOSER), userId);;
                  break;
              case OFFLINE_APPROVE_OPPOSE_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.lxsqwntg", 
                          "", language,String.valueOf(OFFLINE_APPROVE_OPPOSE_TO_PROPOSER), userId);;
                  break;
              case UNINSTALL_APPROVE_PASS_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.xzsqyjtg", 
                          "", language,String.valueOf(UNINSTALL_APPROVE_PASS_TO_PROPOSER), userId);;
                  break;
              case UNINSTALL_APPROVE_OPPOSE_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.xzsqwntg", 
                          "", language,String.valueOf(UNINSTALL_APPROVE_OPPOSE_TO_PROPOSER), userId);;
                  break;
              case DECRYPT_APPROVE_PASS_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.jmsqyjtg", 
                          "", language,String.valueOf(DECRYPT_APPROVE_PASS_TO_PROPOSER), userId);;
                  break;
              case DECRYPT_APPROVE_OPPOSE_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.jmsqwntg", 
                          "", language,String.valueOf(DECRYPT_APPROVE_OPPOSE_TO_PROPOSER), userId);;
                  break;
              case OUTSEND_APPROVE_PASS_TO_PROPOSER:
                  // Built without userId, so the message has no buserid or btime elements.
                  msg=BubbleUtil.getInfo("", "client.tsxx",
                          "bubble.wfsqyitg", 
                          "", language,String.valueOf(OUTSEND_APPROVE_PASS_TO_PROPOSER));;
                  break;
              case OUTSEND_APPROVE_OPPOSE_TO_PROPOSER:
                  msg=BubbleUtil.getInfo("", "client.tsxx", 
                          "bubble.wfsqwntg", 
                          "", language,String.valueOf(OUTSEND_APPROVE_OPPOSE_TO_PROPOSER));;
                  break;
              case MAIL_DECRYPE_APPROVE_PASS_TO_PROPOSER:
                  msg=BubbleUtil.getInfo("", "client.tsxx", 
                          "bubble.yjjmsqyjtg", 
                          "", language,String.valueOf(MAIL_DECRYPE_APPROVE_PASS_TO_PROPOSER));;
                  break;
              case MAIL_DECRYPE_APPROVE_OPPOSE_TO_PROPOSER:
                  msg=BubbleUtil.getInfo("", "client.tsxx", 
                          "bubble.yjjmsqyjfj", 
                          "", language,String.valueOf(MAIL_DECRYPE_APPROVE_OPPOSE_TO_PROPOSER));;
                  break;
              case PERMISSION_APPROVE_PASS_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.glytglndwjcdsq", 
                          "", language,String.valueOf(PERMISSION_APPROVE_PASS_TO_PROPOSER), userId);;
                  break;
              case PERMISSION_APPROVE_OPPOSE_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx",
                          "bubble.ysqsqwntg",
                          "", language,String.valueOf(PERMISSION_APPROVE_OPPOSE_TO_PROPOSER), userId);;
                  break;
              case CDG_PERMISSION_APPROVE_PASS_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.gxwjqxsqyjbsp", 
                          "", language,String.valueOf(CDG_PERMISSION_APPROVE_PASS_TO_PROPOSER), userId);;
                  break;
              case CDG_PERMISSION_APPROVE_OPPOSE_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.yhwjqxsqyjbsp", 
                          "", language,String.valueOf(CDG_PERMISSION_APPROVE_OPPOSE_TO_PROPOSER), userId);;
                  break;
              case CDG_RENEW_APPROVE_PASS_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("/document/CDGRestoreList.jsp?catelogid=6&PDocId=6&flag=0", 
                          BUBBLE_PROMPT_INFO, BUBBLE_PASS_CDGRESTORE, 
                          BUBBLE_ENTRY_CDGRESTORE, language,String.valueOf(CDG_RENEW_APPROVE_PASS_TO_PROPOSER), userId);
                  break;
              case CDG_RENEW_APPROVE_OPPOSE_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.hysqwntg", 
                          "", language,String.valueOf(CDG_RENEW_APPROVE_OPPOSE_TO_PROPOSER), userId);;
                  break;
              case UNINSTALL_SUCCESSFUL_TO_PROPOSER:
                  msg=BubbleUtil.getInfo2("", "client.tsxx", 
                          "bubble.khdyjbxz", 
                          "", language,String.valueOf(UNINSTALL_SUCCESSFUL_TO_PROPOSER), userId);;
                  break;
              default:
                 break;
           }
           
           return msg;
         }
       
       /**
        * Plain resource lookup. The key and language arguments are swapped into getPropValue's
        * (language, key) order.
        */
       public static String getMsg(String key,String lang){
         return I18nUtil.getPropValue(lang, key);
       }
    
       /**
        * 返回外发制作申请结果的xml消息
        *
        * @return xml组装的消息
        */
        public static String getOutSendInfo(String fileName) throws Exception {
            // Resolves to the three-string getInfo. The Chinese text containing fileName becomes
            // the content element as written, without a resource lookup, and the third string
            // becomes the link name.
            return BubbleUtil.getInfo("/document/OutsendFileList.jsp?flag=1",
                "恭喜！您的外发制作申请已通过 文件名为："+fileName,
                "进入外发文件箱");
        }
        
        
        public static String getOutSendInfo(String fileName,String type) throws Exception {
          // Only a type equal to "26" gives a link to the outsend file list. Any other value,
          // including null, goes to the second branch, which has no link but still writes the
          // type. For example, type "27" produces the no-link message.
          if(type!=null && type.equals(String.valueOf(OUTSEND_APPROVE_PASS_TO_PROPOSER))){
            return BubbleUtil.getInfo("/document/OutsendFileList.jsp?flag=1",
                "恭喜！您的外发制作申请已通过 文件名为："+fileName,
                "进入外发文件箱",type);
          }else{
            return BubbleUtil.getInfo("",
                "很遗憾！您的外发制作申请未能通过 文件名为："+fileName,
                "",type);
          }
            
        }
        
        public static String getOutSendInfo2(String fileName,String type,String userId) throws Exception {
            // Same choice as the two-argument form, made through getInfo2 so both branches carry
            // userId.
            if(type!=null && type.equals(String.valueOf(OUTSEND_APPROVE_PASS_TO_PROPOSER))){
              return BubbleUtil.getInfo2("/document/OutsendFileList.jsp?flag=1",
                  "恭喜！您的外发制作申请已通过 文件名为："+fileName,
                  "进入外发文件箱",type,userId);
            }else{
              return BubbleUtil.getInfo2("",
                  "很遗憾！您的外发制作申请未能通过 文件名为："+fileName,
                  "",type,userId);
            }
              
          }
        
       /**
        * 外发审批和外发制作审批气泡提示
        *
        * @return xml组装的消息
        */
        public static String getOutSendExam(String appType) throws Exception {
          // "10" gives the approval notice with type 4. Any other value, including null, gives the
          // maker notice with type 9.
          if("10".equals(appType)){
            return BubbleUtil.getInfo("/client/unCkdOutsendApp.jsp",
                "有外发审批请上服务器查阅",
                "进入外发审批",String.valueOf(OUTSEND_APPLICATION_TO_APPROVE));
          }else{
            // 制作
            return BubbleUtil.getInfo("/client/MakeOutsendApp.jsp",
                "有外发制作审批请上服务器查阅",
                "进入外发制作",String.valueOf(OUTSEND_CREATOR));
          }
        }
        
        public static String getOutSendExam2(String appType,String userId) throws Exception {
          // Only the "10" branch includes userId. The maker branch builds through getInfo and has
          // no buserid or btime.
          if("10".equals(appType)){
            return BubbleUtil.getInfo2("/client/unCkdOutsendApp.jsp",
                "有外发审批请上服务器查阅",
                "进入外发审批",String.valueOf(OUTSEND_APPLICATION_TO_APPROVE),userId);
          }else{
            // 制作
            return BubbleUtil.getInfo("/client/MakeOutsendApp.jsp",
                "有外发制作审批请上服务器查阅",
                "进入外发制作",String.valueOf(OUTSEND_CREATOR));
          }
        }
        
        /**
         * 返回clientHandle xml，不带气泡提示的类型Type
         */
        public static String getInfo(String toWhere, String type,String inString)
                throws Exception {
            // Unlike the key-based builders, the strings here are not localized. The title is a
            // fixed literal, the type parameter fills the content element, and the link has no
            // lang parameter. The url element is written whatever toWhere holds.
            String info = "<?xml version=\"1.0\" standalone=\"yes\"?>"
                        + "<msglist>"
                        + "<version id=\"cdgedit1_1\" />"
                        + "<msg>"
                        + "<title content=\"提示消息\" />"
                        + "<content content=\""+type+"\" />"
                        + "<url name=\""+inString+"\" link=\""
                        + "http://ip/CDGServer3/LinkFilterService?"
                        + "cur=" + CDGUtil.encode(CDGUtil.getCurrentTime()) 
                        + "&path=" + CDGUtil.encode(toWhere)
                        + "&userId="
                        + "\" />"
                        + "</msg>" 
                        + "</msglist>";
            
            return info;
        }
        
        /**
         * 返回clientHandle xml
         * 
         * @param buType 气泡提示的类型Type
         */
        public static String getInfo(String toWhere, String type,String inString, String buType)
                throws Exception {
            // Calls with four strings resolve here rather than to a key-based overload, so the
            // second argument is literal content text. buType fills the type element, and the link
            // is added only for a non-null, non-empty toWhere.
            String info = "<?xml version=\"1.0\" standalone=\"yes\"?>"
                        + "<msglist>"
                        + "<version id=\"cdgedit1_1\" />"
                        + "<msg>"
                        + "<type content=\""+buType+"\" />"
                        + "<title content=\"提示消息\" />"
                        + "<content content=\""+type+"\" />";
           
            if(toWhere!=null && !toWhere.equals("")){
              info += "<url name=\""+inString+"\" link=\""
                  + "http://ip/CDGServer3/LinkFilterService?"
                  + "cur=" + CDGUtil.encode(CDGUtil.getCurrentTime()) 
                  + "&path=" + CDGUtil.encode(toWhere)
                  + "&userId="
                  + "\" />";
            }
                        
            info+= "</msg>" 
                 + "</msglist>";
            
            return info;
        }
        
        /**
         * 返回clientHandle xml
         * 
         * @param buType 气泡提示的类型Type
         */
        public static String getInfo2(String toWhere, String type,String inString, String buType,String userId)
                throws Exception {
            // Adds buserid and a raw btime to the four-string layout. A null userId is written as
            // the text "null" by string concatenation.
            String info = "<?xml version=\"1.0\" standalone=\"yes\"?>"
                        + "<msglist>"
                        + "<version id=\"cdgedit1_1\" />"
                        + "<msg>"
                        + "<type content=\""+buType+"\" />"
                        + "<title content=\"提示消息\" />"
                        + "<buserid content=\""+userId+"\" />"
                        + "<btime content=\""+CDGUtil.getCurrentTime()+"\" />"
                        + "<content content=\""+type+"\" />";
           
            // An empty toWhere, as in the rejected-outsend branch of getOutSendInfo2, produces a
            // message without a url element.
            if(toWhere!=null && !toWhere.equals("")){
              info += "<url name=\""+inString+"\" link=\""
                  + "http://ip/CDGServer3/LinkFilterService?"
                  + "cur=" + CDGUtil.encode(CDGUtil.getCurrentTime()) 
                  + "&path=" + CDGUtil.encode(toWhere)
                  + "&userId="
                  + "\" />";
            }
                        
            info+= "</msg>" 
                 + "</msglist>";
            
            return info;
        }
}
