package unnamed;

public final class DataTypeIdMessage extends LiteMessage {
    public static final int DATA_TYPE_FIELD_NUMBER = 1;
    private static final DataTypeIdMessage DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    private DataTypeValue dataType_;
    private int bitField0_;
    private String id_ = "";

    static {
        DataTypeIdMessage dataTypeIdMessage = new DataTypeIdMessage();
        DEFAULT_INSTANCE = dataTypeIdMessage;
        LiteMessage.registerDefaultInstance(DataTypeIdMessage.class, dataTypeIdMessage);
    }

    public static void setDataType(DataTypeIdMessage message, DataTypeValue value) {
        message.dataType_ = value;
        message.bitField0_ |= 1;
    }

    public static void setId(DataTypeIdMessage message, String value) {
        value.getClass();
        message.bitField0_ |= 2;
        message.id_ = value;
    }

    public static DataTypeIdMessageBuilder newBuilder() {
        return (DataTypeIdMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (CommonUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"bitField0_", "dataType_", ""};
                DataTypeIdMessage dataTypeIdMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(dataTypeIdMessage, "", objArr);
            case 3:
                return new DataTypeIdMessage();
            case 4:
                return new DataTypeIdMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (DataTypeIdMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                Failures.unsupported();
                return null;
        }
    }
}
