/*
 * Combines one HealthNews item with a list of related products. Each NewsProduct holds an id, a
 * name, an image, a string price and a product type id.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class HealthNewsDetail {
    private HealthNews news;
    private List<NewsProduct> productList;

    public HealthNews getNews() {
        return news;
    }

    public List<NewsProduct> getProductList() {
        return productList;
    }

    /**
     * NewsProduct is a static nested class, so it can be created and used without an enclosing
     * HealthNewsDetail.
     */
    public static class NewsProduct {
        private String id;
        private String name;
        private String image;
        /**
         * price is a string, so any arithmetic needs it parsed first.
         */
        private String price;
        private String productTypeId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getProductTypeId() {
            return productTypeId;
        }
    }
}
