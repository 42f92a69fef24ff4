/*
 * Wraps one translated text in a result object: TranslateModel holds a TranslateResult whose
 * Content string is the only data, and unlike InfoDetailModelV32 and User neither class is
 * Serializable.
 */
package com.miremex.bean.infodetail;

/**
 * Translation Object
 */
public class TranslateModel {
    TranslateResult result;

    public TranslateResult getResult() {
        return result;
    }

    public void setResult(TranslateResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "TranslateModel{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so an instance needs an enclosing TranslateModel, as in model.new
     * TranslateResult().
     */
    public class TranslateResult {
        private String Content;

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        @Override
        public String toString() {
            return "TranslateResult{" +
                    "Content='" + Content + '\'' +
                    '}';
        }
    }
}
