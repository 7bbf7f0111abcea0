/* Stand-in for the bank card utility library (com.nanchen.bankcardutil), which no registry here
   serves: the bank lookup by card number, written from its callers over a small table of card
   number prefixes. */
package com.nanchen.bankcardutil;

/**
 * Finds the bank, card type and bank code of a card number from its first six digits. A number
 * whose prefix is not in the table gives "未知" for all three.
 */
public class BankInfoUtil {
    private static final String UNKNOWN = "未知";

    /** Prefix, bank name, card type, bank code. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "储蓄卡", "ICBC"},
            {"622208", "中国工商银行", "储蓄卡", "ICBC"},
            {"622848", "中国农业银行", "储蓄卡", "ABC"},
            {"621700", "中国建设银行", "储蓄卡", "CCB"},
            {"621661", "中国银行", "储蓄卡", "BOC"},
            {"622262", "交通银行", "储蓄卡", "COMM"},
            {"622588", "招商银行", "储蓄卡", "CMB"},
            {"622575", "招商银行", "信用卡", "CMB"},
            {"621799", "中国邮政储蓄银行", "储蓄卡", "PSBC"},
    };

    private String bankName = UNKNOWN;
    private String cardType = UNKNOWN;
    private String bankId = UNKNOWN;

    public BankInfoUtil(String cardNumber) {
        for (String[] bin : BINS) {
            if (cardNumber.startsWith(bin[0])) {
                bankName = bin[1];
                cardType = bin[2];
                bankId = bin[3];
                return;
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBankId() {
        return bankId;
    }
}
