/*
 * Holds a status-wrapped result whose Data carries a list of questions, each with a list of answer
 * strings and two integer fields, index and value. The classes only store what their setters
 * receive and return it unchanged. Nothing checks that index or value falls inside answerList.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

public class CheckOrderData {

    /**
     * Code and Success are primitives that default to 0 and false, so an instance that was never
     * filled reads as an unsuccessful result with code 0.
     */
    private int Code;
    private DataBean Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {
        private List<QuestionListBean> questionList;

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        public static class QuestionListBean {

            private List<String> answerList;
            /**
             * Both ints default to 0 when never set, so an unset value cannot be told apart from
             * an explicit 0.
             */
            private int index;
            private int value;

            public List<String> getAnswerList() {
                return answerList;
            }

            public int getIndex() {
                return index;
            }

            public int getValue() {
                return value;
            }

            public void setAnswerList(List<String> answerList) {
                this.answerList = answerList;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
