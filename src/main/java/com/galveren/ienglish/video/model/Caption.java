package com.galveren.ienglish.video.model;

/**
 * One caption segment. Start and end times are plain longs with no unit or ordering enforced here;
 * name and title can be written but have no getters in this class.
 */
public class Caption {

        private String name;
        private String title;
        private long startTime;
        private long endTime;
        private String url;
        private String subtitle;

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

}
