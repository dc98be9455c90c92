package com.sybelio.ai.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 一节课的题目。questions 按题型分组："1" 单词跟读、"2" 句子跟读、"3" 情景对话、"4" 任务对话
 */
public class Questions implements Serializable {

    private String lessonId;
    private String unitId;
    private String bookId;
    private String title;
    private String background;
    private String backgroundAudio;
    private String goal;
    private String goalAudio;
    private boolean finished;
    private Map<String, List<QuestionsBean>> questions;

    public Map<String, List<QuestionsBean>> getQuestions() {
        return questions;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundAudio() {
        return backgroundAudio;
    }

    public String getGoal() {
        return goal;
    }

    public String getGoalAudio() {
        return goalAudio;
    }

    public boolean isFinished() {
        return finished;
    }

    public static class QuestionsBean implements Serializable {
        private String id;
        private String content;
        private String description;
        private String audio;
        private String image;
        private int type;
        private int rating = -1;
        private List<Role> roles;
        private List<PreloadsBean> preloads;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getAudio() {
            return audio;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public int getRating() {
            return rating;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public List<Role> getRoles() {
            return roles;
        }

        public List<PreloadsBean> getPreloads() {
            return preloads;
        }

        public static class Role implements Serializable {
            private String name;
            private String image;
            private String background;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getBackground() {
                return background;
            }
        }

        public static class PreloadsBean implements Serializable {
            private String description;
            private String audio;
            private List<SentencesBean> sentences;

            public String getDescription() {
                return description;
            }

            public String getAudio() {
                return audio;
            }

            public List<SentencesBean> getSentences() {
                return sentences;
            }

            public static class SentencesBean implements Serializable {
                private String audio;
                private String content;
                private String role;
                private String image;

                public String getAudio() {
                    return audio;
                }

                public String getContent() {
                    return content;
                }

                public String getRole() {
                    return role;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
