package fr.syvator.app;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RegisterSession extends GeneratedMessageLite<RegisterSession, RegisterSession.RegisterSessionBuilder> implements MessageLiteOrBuilder {
    public static final int ACCOUNT_FIELD_NUMBER = 3;
    public static final int CODE_FIELD_NUMBER = 2;
    private static final RegisterSession DEFAULT_INSTANCE;
    private static volatile Parser<RegisterSession> PARSER = null;
    public static final int TEAM_FIELD_NUMBER = 1;
    private RegisterAccount account_;
    private int bitField0_;
    private String code_ = "";
    private String team_ = "";

    static {
        RegisterSession registerSession = new RegisterSession();
        DEFAULT_INSTANCE = registerSession;
        GeneratedMessageLite.registerDefaultInstance(RegisterSession.class, registerSession);
    }

    private RegisterSession() {
    }

    public static void setAccountOf(RegisterSession registerSession, RegisterAccount registerAccount) {
        registerSession.setAccount(registerAccount);
    }

    public static void setCodeOf(RegisterSession registerSession, String str) {
        registerSession.setCode(str);
    }

    public static void setTeamOf(RegisterSession registerSession, String str) {
        registerSession.setTeam(str);
    }

    private void clearAccount() {
        this.account_ = null;
        this.bitField0_ &= -3;
    }

    private void clearCode() {
        this.bitField0_ &= -2;
        this.code_ = getDefaultInstance().getCode();
    }

    private void clearTeam() {
        this.team_ = getDefaultInstance().getTeam();
    }

    public static RegisterSession defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RegisterSession getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAccount(RegisterAccount registerAccount) {
        registerAccount.getClass();
        RegisterAccount registerAccount2 = this.account_;
        if (registerAccount2 != null && registerAccount2 != RegisterAccount.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = RegisterAccount.newBuilder(this.account_);
            builder.mergeFrom(registerAccount);
            this.account_ = (RegisterAccount) builder.buildPartial();
        } else {
            this.account_ = registerAccount;
        }
        this.bitField0_ |= 2;
    }

    public static RegisterSession.RegisterSessionBuilder newBuilder() {
        return (RegisterSession.RegisterSessionBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RegisterSession parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RegisterSession parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<RegisterSession> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAccount(RegisterAccount registerAccount) {
        registerAccount.getClass();
        this.account_ = registerAccount;
        this.bitField0_ |= 2;
    }

    private void setCode(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.code_ = str;
    }

    private void setCodeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.code_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setTeam(String str) {
        str.getClass();
        this.team_ = str;
    }

    private void setTeamBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.team_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u1208\u0000\u0003\u1009\u0001", new Object[]{"bitField0_", "team_", "code_", "account_"});
            case 3:
                return new RegisterSession();
            case 4:
                return new RegisterSessionBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RegisterSession> parser = PARSER;
                if (parser == null) {
                    synchronized (RegisterSession.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public RegisterAccount getAccount() {
        RegisterAccount registerAccount = this.account_;
        return registerAccount == null ? RegisterAccount.getDefaultInstance() : registerAccount;
    }

    public String getCode() {
        return this.code_;
    }

    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(this.code_);
    }

    public String getTeam() {
        return this.team_;
    }

    public ByteString getTeamBytes() {
        return ByteString.copyFromUtf8(this.team_);
    }

    public boolean hasAccount() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasCode() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class RegisterSessionBuilder extends GeneratedMessageLite.Builder<RegisterSession, RegisterSessionBuilder> implements MessageLiteOrBuilder {
        public RegisterSessionBuilder() {
            super(RegisterSession.defaultInstance());
        }

        // The session's team, invitation code and account set on the message being built (RegisterSessionUpdate).
        public RegisterSessionBuilder setTeam(String str) {
            copyOnWrite();
            instance.setTeam(str);
            return this;
        }

        public RegisterSessionBuilder setCode(String str) {
            copyOnWrite();
            instance.setCode(str);
            return this;
        }

        public RegisterSessionBuilder setAccount(RegisterAccount registerAccount) {
            copyOnWrite();
            instance.setAccount(registerAccount);
            return this;
        }
    }

    public static RegisterSession.RegisterSessionBuilder newBuilder(RegisterSession registerSession) {
        return (RegisterSession.RegisterSessionBuilder) DEFAULT_INSTANCE.createBuilder(registerSession);
    }

    public static RegisterSession parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RegisterSession parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RegisterSession parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RegisterSession parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RegisterSession parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RegisterSession parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static RegisterSession parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RegisterSession parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RegisterSession parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RegisterSession parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
