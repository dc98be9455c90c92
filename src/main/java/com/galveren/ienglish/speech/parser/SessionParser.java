/*
 * Builds a RoleData for one dialogue session from an encrypted session XML file and an encrypted
 * translation list. parseSession reads the session file with readFileText and decrypts it through
 * the SDK's FlippedjxbApi service. It then numbers the RoleList/RoleItem roles from 0 in document
 * order and builds a sentence for each SentenceList/SentenceItem. Each sentence is linked to its
 * role by RoleId and to its translation by NetFile name, using the map from readSentenceMap. Any
 * exception in parseSession makes it return null.
 */
package com.galveren.ienglish.speech.parser;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.ienglish.speech.model.RoleData;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class SessionParser {

    public static RoleData parse(String xmlSrc, String enCNDicList, String xmlSession, int position, String modulePath,
                                 String moduleName, String sessionName) {
        // Pure delegation; both entry points behave identically.
        return parseSession(xmlSrc, enCNDicList, xmlSession, position, modulePath, moduleName, sessionName);
    }

    public static RoleData parseSession(String xmlSrc, String enCNDicList, String xmlSession,
                                        int position, String modulePath, String moduleName,
                                        String sessionName) {
        RoleData roleData = new RoleData();
        try {
            // The source stored is the translation-list path, not the session file.
            roleData.setSource(xmlSrc);
            roleData.setPosition(position);

            // This map is null if reading failed early; then the first sentence lookup throws and
            // the whole result becomes null.
            Map<String, String> mapNetFileCN = readSentenceMap(enCNDicList);

            Document doc = DocumentHelper.parseText(
                    SDKClient.getService(FlippedjxbApi.class).decryptText(readFileText(xmlSession)));

            Element root = doc.getRootElement();
            Element eSession = root.element("Session");
            // Without a Session element, the result holds only source and position, with no roles
            // or sentences.
            if (eSession == null) {
                return roleData;
            }

            // parse the RoleList
            List lRole = eSession.element("RoleList").elements("RoleItem");
            // mRole stays null when there are no roles, so any sentence carrying a RoleId then
            // throws, and parseSession returns null.
            Map mRole = null;
            if (lRole != null && lRole.size() > 0) {
                mRole = new HashMap<Integer, RoleData.Role>();
                // A role's id is its position in RoleItem order; for example, the second RoleItem
                // gets id 1, and a sentence's RoleId refers to that number.
                int roleId = 0;
                List<RoleData.Role> lstRole = new ArrayList<RoleData.Role>();
                Iterator it = lRole.iterator();
                while (it.hasNext()) {
                    Element eRole = (Element) it.next();
                    String roleName = eRole.attributeValue("Name");
                    String roleImage = eRole.elementText("Image");
                    // Keeps the text after the first backslash, so "roles\a.png" becomes "a.png".
                    // With no backslash, indexOf gives -1 and the whole string is kept.
                    roleImage = roleImage.substring(roleImage.indexOf("\\") + 1);
                    RoleData.Role role = new RoleData.Role(roleId, roleName, roleImage);
                    lstRole.add(role);
                    mRole.put(roleId, role);
                    ++roleId;
                }
                roleData.setRoles(lstRole);
            }
            // parse the SentenceList

            List lSentence = eSession.element("SentenceList").elements("SentenceItem");
            if (lSentence != null && lSentence.size() > 0) {
                List<RoleData.Sentence2> lstSentence = new ArrayList<RoleData.Sentence2>();
                Iterator it = lSentence.iterator();
                while (it.hasNext()) {
                    Element eSentence = (Element) it.next();
                    String roleIdx = eSentence.attributeValue("RoleId");
                    RoleData.Role role = null;
                    if (roleIdx != null && !"".equals(roleIdx)) {
                        // An id with no role gives a null role. A non-numeric RoleId throws
                        // NumberFormatException.
                        role = (RoleData.Role) mRole.get(Integer.parseInt(roleIdx));
                    }
                    // prefix the net file with the module and session path
                    String syntaxImageFile = eSentence.elementText("NetFile");
                    syntaxImageFile = syntaxImageFile.substring(syntaxImageFile.indexOf("\\") + 1);
                    String soundFile2 = eSentence.elementText("SoundFile");
                    soundFile2 = soundFile2.substring(soundFile2.indexOf("\\") + 1);
                    // The parts are joined with no separators, so each argument must already end
                    // with whatever separator the path needs.
                    String sentencePath = modulePath + moduleName + sessionName + syntaxImageFile;
                    RoleData.Sentence2 s2 = new RoleData.Sentence2(sentencePath, role,
                            mapNetFileCN.get(syntaxImageFile), soundFile2);
                    lstSentence.add(s2);
                }
                roleData.setSentences(lstSentence);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards everything parsed so far.
            roleData = null;
        }
        return roleData;
    }

    /**
     * Reads decrypted lines made of a tag ending in "*]" followed by a value. File and text lines
     * set the current pair, and an end line stores that pair in the map.
     */
    static Map<String, String> readSentenceMap(String xmlSrc) {
        StringReader bufferStringReader = null;
        BufferedReader br = null;
        Map<String, String> mapNetFileCN = null;

        try {
            System.out.println("src:" + xmlSrc);
            bufferStringReader = new StringReader(SDKClient.getService(FlippedjxbApi.class).decryptText(FileUtil.readFile(xmlSrc)));
            br = new BufferedReader(bufferStringReader);

            String str = br.readLine();
            mapNetFileCN = new HashMap<String, String>();
            String sEnCur = null;
            String sCNCur = null;

            while (str != null) {
                if (!"".equals(str)) {
                    // Example: "[*text*]Hello" gives tag "[*text*]" and value "Hello". Without
                    // "*]", indexOf gives -1, so nPos is 1 and the tag is the first character.
                    int nPos = str.indexOf("*]") + 2;
                    String sTag = str.substring(0, nPos);
                    String sValue = str.substring(nPos);
                    // Any line containing "*file*]" counts as a file line, whatever precedes it.
                    if (str.contains("*file*]")) {
                        sEnCur = sValue;
                    } else if ("[*text*]".equals(sTag)) {
                        sCNCur = sValue;
                    } else if ("[*end*]".equals(sTag)) {
                        // The current values are not reset after an end line, so a record lacking
                        // a text line reuses the previous record's translation.
                        mapNetFileCN.put(sEnCur, sCNCur);
                    }
                }
                str = br.readLine();
            }

        } catch (Exception ee) {
           ee.printStackTrace();
        } finally {
            // StringReader.close declares no checked exception, so it needs no try block.
            if (bufferStringReader != null) bufferStringReader.close();
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null if the failure came before the map was created; otherwise it returns the
        // pairs stored so far.
        return mapNetFileCN;
    }


    private static String readFileText(String currentFileName) {
        String line = "";
        String txt = "";
        BufferedReader in = null;

        try {
            in = new BufferedReader(new FileReader(currentFileName));
            while ((line = in.readLine()) != null) {
                // Each line gets a leading newline, so the text starts with "\n" and has no
                // trailing one; an empty file gives "".
                txt += "\n" + line;
            }
            in.close();
        } catch (Exception e) {
            // On a read error, the text read so far is returned.
            e.printStackTrace();
        }
        return txt;
    }
}
