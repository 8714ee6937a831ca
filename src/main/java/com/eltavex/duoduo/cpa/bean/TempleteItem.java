package com.eltavex.duoduo.cpa.bean;

import com.app.core.base.adapter.entity.MultiItem;

import java.util.List;

/**
 * One step of a CPA task template. type picks the view that shows it: 0 tips, 1 QR code, 2 answer,
 * 3 screenshot upload, 4 text submit, 5 code, 6 images, 7 a single image (see CpaScrollView).
 */
public class TempleteItem implements MultiItem {
    public int type;
    public String step;
    public String title;
    public String detail;
    public String flag;
    public String code;
    public String qrcode;
    public String example;
    public String image;
    public List<String> images;
    public List<CpaTempleteSubmit> question;
    public List<CpaTempleteAnswer> answer;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<CpaTempleteSubmit> getQuestion() {
        return question;
    }

    public void setQuestion(List<CpaTempleteSubmit> question) {
        this.question = question;
    }

    public List<CpaTempleteAnswer> getAnswer() {
        return answer;
    }

    public void setAnswer(List<CpaTempleteAnswer> answer) {
        this.answer = answer;
    }
}
