package com.galveren.ienglish.book.bean.bookinfo;

/**
 * A unit of the book and its page range.
 */
public class ModuleEntity {
    private String module_name;
    private int start_index;
    private int end_index;

    public ModuleEntity(String module_name, int start_index, int end_index) {
        this.module_name = module_name;
        this.start_index = start_index;
        this.end_index = end_index;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public int getStart_index() {
        return start_index;
    }

    public void setStart_index(int start_index) {
        this.start_index = start_index;
    }

    public int getEnd_index() {
        return end_index;
    }

    public void setEnd_index(int end_index) {
        this.end_index = end_index;
    }
}
