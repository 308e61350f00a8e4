package com.torsano.onebuilding.models;

/**
 * Plain holder of one customer-service entry: id, hotline, service-time text, content and serial
 * number, all strings with getters and setters and no logic.
 */
public class CustomerService {
    private String customerServiceId;
    private String customerHotline;
    private String serviceTimeDesc;
    private String serviceContent;
    /**
     * The serial number is a String, so if entries are ever sorted by it the comparison is
     * textual: "10" comes before "9".
     */
    private String serialNum;

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public String getCustomerHotline() {
        return customerHotline;
    }

    public void setCustomerHotline(String customerHotline) {
        this.customerHotline = customerHotline;
    }

    public String getServiceTimeDesc() {
        return serviceTimeDesc;
    }

    public void setServiceTimeDesc(String serviceTimeDesc) {
        this.serviceTimeDesc = serviceTimeDesc;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
