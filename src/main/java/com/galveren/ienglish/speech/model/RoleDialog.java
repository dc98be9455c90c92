package com.galveren.ienglish.speech.model;

import java.util.List;

/**
 * The lines of a dialogue video; roleMode 1 when lines name their role.
 */
public class RoleDialog {
    private List<CaptionLine> lines;
    private int roleMode;

    public List<CaptionLine> getLines() {
        return lines;
    }

    public void setLines(List<CaptionLine> lines) {
        this.lines = lines;
    }

    public int getRoleMode() {
        return roleMode;
    }

    public void setRoleMode(int roleMode) {
        this.roleMode = roleMode;
    }

    /** The adapter's name for the role mode: 1 shows each line's role portrait. */
    public int getType() {
        return roleMode;
    }
}
