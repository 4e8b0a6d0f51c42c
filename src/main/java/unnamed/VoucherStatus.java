/*
 * Voucher states whose integer codes follow declaration order, NA 0 through VOUCHER_USED 9.
 */
package unnamed;

public enum VoucherStatus {
    NA(0), USE_LATER(1), USE_NOW(2), RECEIVED(3), EXPIRED(4), IN_PROCESS(5), SHIPPED(6),
    OUT_OF_STOCK(7), READY_FOR_PICK_UP(8), VOUCHER_USED(9);

    public final int code;

    VoucherStatus(int code) {
        this.code = code;
    }
}
