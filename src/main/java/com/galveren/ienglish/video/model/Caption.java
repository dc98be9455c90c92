/*
 * Holds one caption line as plain mutable state, with no logic. Two sets of times coexist: the
 * numeric startTime/endTime, and the String setters that fill startText/endText, next to a
 * separate startMillis/endMillis pair.
 */
package com.galveren.ienglish.video.model;

public class Caption {

        private String name;
        private String title;
        private long startTime;
        private long endTime;
        private String url;
        private String subtitle;
        /**
         * startText and endText are only written, by the String overloads below, and no getter
         * reads them.
         */
        private String startText, endText, text, translation;
        private long startMillis, endMillis;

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


        // A subtitle line: its times as written and in ms, its text and translation.

        public void setStartTime(String startTime) {
            // A String argument selects this overload, which stores the text only. startTime and
            // startMillis are left unchanged, so callers set them separately.
            this.startText = startTime;
        }

        /**
         * Like the start overload, this changes neither endTime nor endMillis.
         */
        public void setEndTime(String endTime) {
            this.endText = endTime;
        }

        /**
         * The millisecond fields are independent of startTime/endTime: nothing here converts
         * between them or checks that start precedes end.
         */
        public long getStartMillis() {
            return startMillis;
        }

        public void setStartMillis(long startMillis) {
            this.startMillis = startMillis;
        }

        public long getEndMillis() {
            return endMillis;
        }

        public void setEndMillis(long endMillis) {
            this.endMillis = endMillis;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }
}
