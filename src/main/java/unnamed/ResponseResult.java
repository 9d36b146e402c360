/*
 * BaseResult over string fields: getCode and getMessage return responseCode and responseMessage,
 * and success means responseCode equals "0000".
 */
package unnamed;

public class ResponseResult extends BaseResult {
    public String responseCode;
    public String responseMessage;
    public String responseData;
    public String responseExtra;

    @Override
    public String getCode() {
        return responseCode;
    }

    @Override
    public String getMessage() {
        return responseMessage;
    }

    @Override
    public boolean isSuccess() {
        return this.responseCode.equals("0000");
    }
}
