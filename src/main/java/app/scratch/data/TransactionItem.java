package app.scratch.data;

public class TransactionItem {
    public String date;
    public String amount;
    public String status;
    public String paymentType;
    public String paymentMobile;
    public String message;

    /**
     * Arguments are not in field order: amount is the fourth argument, and id and attachmentUrl
     * are not stored.
     */
    public TransactionItem(String date, String id, String status, String amount, String attachmentUrl, String paymentMobile, String paymentType, String message) {
        this.date = date;
        this.amount = amount;
        this.status = status;
        this.paymentMobile = paymentMobile;
        this.paymentType = paymentType;
        this.message = message;
    }
}
