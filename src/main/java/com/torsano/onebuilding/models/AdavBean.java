/*
 * Getter and setter bean for one advert entry: type, id, image, product ids, URL and name, all
 * kept as strings. Unlike the JsonBean models around it, it extends nothing and keeps its fields
 * private behind accessors whose names keep the underscores of the fields.
 */
package com.torsano.onebuilding.models;

public class AdavBean {
    private String advert_type;
    private String advert_id;
    private String advert_image;
    private String product_ids;
    private String url;

    public String getAdvert_type() {
        return advert_type;
    }

    public void setAdvert_type(String advert_type) {
        this.advert_type = advert_type;
    }

    public String getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(String advert_id) {
        this.advert_id = advert_id;
    }

    public String getAdvert_image() {
        return advert_image;
    }

    public void setAdvert_image(String advert_image) {
        this.advert_image = advert_image;
    }

    public String getProduct_ids() {
        return product_ids;
    }

    public void setProduct_ids(String product_ids) {
        this.product_ids = product_ids;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared after its accessors; field order has no effect on them.
     */
    private String name;
}
