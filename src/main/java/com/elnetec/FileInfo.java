/*
 * Holds one file record whose six string fields are mapped to columns of a "file" table, created
 * through the nested builder. The builder's operation value becomes the record's status, and
 * setStatus and setMd can change status and md afterwards. The static helpers put chosen fields
 * into a map under their column names and return whatever ParamEncoder.encode makes of that map.
 */
package com.elnetec;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件类
 */
@Table(name = "file")
public class FileInfo {
    @Column(name = "fname", type = 6)
    private String fname;
    @Column(name = "md", type = 6)
    private String md;
    @Column(name = "sname", type = 6)
    private String sname;
    @Column(name = "version", type = 6)
    private String version;
    @Column(name = "dversion", type = 6)
    private String dversion;
    @Column(name = "status", type = 6)
    private String status;

    public static class FileInfoBuilder {
        private String fname;
        private String md;
        private String sname;
        private String version;
        private String dversion;
        /**
         * Default operation, so a record built without calling withOperation gets status "copy".
         */
        private String operation = "copy";

        public FileInfoBuilder(String fname, String md, String sname,
                               String version, String dversion) {
            this.fname = fname;
            this.md = md;
            this.sname = sname;
            this.version = version;
            this.dversion = dversion;
        }

        /**
         * Returns the same builder so calls chain, as in new FileInfoBuilder(f, m, s, v,
         * d).withOperation(op).build().
         */
        public FileInfoBuilder withOperation(String operation) {
            this.operation = operation;
            return this;
        }

        public FileInfo build() {
            return new FileInfo(this);
        }
    }

    /**
     * Cannot be called from outside this class, so code elsewhere creates records only through the
     * public builder-based constructor.
     */
    private FileInfo() {
    }

    public FileInfo(FileInfoBuilder builder) {
        fname = builder.fname;
        md = builder.md;
        sname = builder.sname;
        version = builder.version;
        dversion = builder.dversion;
        // The operation is stored as the status, and there is no separate operation field on the
        // record.
        status = builder.operation;
    }

    /**
     * 生成sname字符串
     *
     * @param sname 资源名
     */
    public static String buildSnameParams(String sname) {
        // HashMap keeps no insertion order, so the encoder gets the entries in no fixed order.
        Map<String, String> metaMap = new HashMap<String, String>();
        metaMap.put("sname", sname);
        return ParamEncoder.encode(metaMap);
    }

    /**
     * 生成sname、dversion字符串
     *
     * @param sname    资源名
     * @param dversion 数据版本
     */
    public static String buildSnameDversionParams(String sname, String dversion) {
        Map<String, String> metaMap = new HashMap<>();
        metaMap.put("sname", sname);
        metaMap.put("dversion", dversion);
        return ParamEncoder.encode(metaMap);
    }

    /**
     * Builds one map holding four keys, fname, sname, dversion and version, whose names match the
     * column names above.
     */
    public static String buildFullParams(String fname, String sname, String version, String dversion) {
        Map<String, String> metaMap = new HashMap<>();
        metaMap.put("fname", fname);
        metaMap.put("sname", sname);
        metaMap.put("dversion", dversion);
        metaMap.put("version", version);
        return ParamEncoder.encode(metaMap);
    }

    /**
     * 生成fname字符串
     *
     * @param fname 文件名
     */
    public static String buildFnameParams(String fname) {
        Map<String, String> metaMap = new HashMap<>();
        metaMap.put("fname", fname);
        return ParamEncoder.encode(metaMap);
    }

    /**
     * 生成sname、status字符串
     *
     * @param sname  资源名
     * @param status 文件状态
     */
    public static String buildSnameStatusParams(String sname, String status) {
        // The key names match the "sname" and "status" column names, so the encoded string refers
        // to the same fields as the table.
        Map<String, String> metaMap = new HashMap<String, String>();
        metaMap.put("sname", sname);
        metaMap.put("status", status);
        return ParamEncoder.encode(metaMap);
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public String getFname() {
        return fname;
    }

    public String getDversion() {
        return dversion;
    }

    public String getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getMd() {
        return md;
    }
}
