/*
 * Describes a red packet payment request. The constructor sets the trade type, payment type and
 * channel. The password and the nested Data, which holds the packet's title, fee, count, type,
 * category and class id, stay null until their setters run. Data likewise leaves redpackImg null
 * until setRedpackImg is called.
 */
package com.example.interest.requestbody;

public class RedPacketBody {

    private String tradeType;
    private String payType;
    private String payChannel;
    private String password;
    private Data data;


    public RedPacketBody(String tradeType, String payType, String payChannel) {
        this.tradeType = tradeType;
        this.payType = payType;
        this.payChannel = payChannel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Packet settings nested under the data field; totalFee and totalCount are plain ints with no
     * range check in this class.
     */
    public static class Data {
        private String title;
        private int totalFee;
        private int totalCount;
        private String redpackType;
        private String redpackCategory;
        private int classId;
        private String redpackImg;

        public Data(String title, int totalFee, int totalCount, String redpackType, String redpackCategory, int classId) {
            this.title = title;
            this.totalFee = totalFee;
            this.totalCount = totalCount;
            this.redpackType = redpackType;
            this.redpackCategory = redpackCategory;
            this.classId = classId;
        }

        public String getRedpackImg() {
            return redpackImg;
        }

        public void setRedpackImg(String redpackImg) {
            this.redpackImg = redpackImg;
        }
    }
}
