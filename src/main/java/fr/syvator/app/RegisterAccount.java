package fr.syvator.app;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class RegisterAccount extends GeneratedMessageLite<fr.syvator.app.RegisterAccount, fr.syvator.app.RegisterAccount.RegisterAccountBuilder> implements MessageLiteOrBuilder {
  private static final fr.syvator.app.RegisterAccount DEFAULT_INSTANCE;
  public static final int EMAILS_FIELD_NUMBER = 6;
  public static final int FIRSTNAME_FIELD_NUMBER = 5;
  public static final int LASTNAME_FIELD_NUMBER = 4;
  private static volatile Parser<fr.syvator.app.RegisterAccount> PARSER = null;
  public static final int PASSWORD_FIELD_NUMBER = 1;
  public static final int PHONES_FIELD_NUMBER = 7;
  public static final int PROFESSION_FIELD_NUMBER = 2;
  public static final int USERSLUG_FIELD_NUMBER = 3;
  private Internal.ProtobufList<String> emails_ = GeneratedMessageLite.emptyProtobufList();
  private String firstname_ = "";
  private String lastname_ = "";
  private String password_ = "";
  private Internal.ProtobufList<String> phones_ = GeneratedMessageLite.emptyProtobufList();
  private String profession_ = "";
  private String userSlug_ = "";

  static {
    RegisterAccount registerAccount = new RegisterAccount();
    DEFAULT_INSTANCE = registerAccount;
    GeneratedMessageLite.registerDefaultInstance(RegisterAccount.class, registerAccount);
  }

  private RegisterAccount() {
  }

  public static void addAllEmailsTo(fr.syvator.app.RegisterAccount registerAccount, ArrayList arrayList) {
    registerAccount.addAllEmails(arrayList);
  }

  private void addAllEmails(Iterable<String> iterable) {
    ensureEmailsIsMutable();
    AbstractMessageLite.addAll(iterable, emails_);
  }

  private void addAllPhones(Iterable<String> iterable) {
    ensurePhonesIsMutable();
    AbstractMessageLite.addAll(iterable, phones_);
  }

  private void addEmails(String str) {
    str.getClass();
    ensureEmailsIsMutable();
    emails_.add(str);
  }

  private void addEmailsBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    ensureEmailsIsMutable();
    emails_.add(byteString.toStringUtf8());
  }

  private void addPhones(String str) {
    str.getClass();
    ensurePhonesIsMutable();
    phones_.add(str);
  }

  private void addPhonesBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    ensurePhonesIsMutable();
    phones_.add(byteString.toStringUtf8());
  }

  public static void addAllPhonesTo(fr.syvator.app.RegisterAccount registerAccount, ArrayList arrayList) {
    registerAccount.addAllPhones(arrayList);
  }

  public static void setFirstnameOf(fr.syvator.app.RegisterAccount registerAccount, String str) {
    registerAccount.setFirstname(str);
  }

  private void clearEmails() {
    this.emails_ = GeneratedMessageLite.emptyProtobufList();
  }

  private void clearFirstname() {
    this.firstname_ = getDefaultInstance().getFirstname();
  }

  private void clearLastname() {
    this.lastname_ = getDefaultInstance().getLastname();
  }

  private void clearPassword() {
    this.password_ = getDefaultInstance().getPassword();
  }

  private void clearPhones() {
    this.phones_ = GeneratedMessageLite.emptyProtobufList();
  }

  private void clearProfession() {
    this.profession_ = getDefaultInstance().getProfession();
  }

  private void clearUserSlug() {
    this.userSlug_ = getDefaultInstance().getUserSlug();
  }

  public static void setLastnameOf(fr.syvator.app.RegisterAccount registerAccount, String str) {
    registerAccount.setLastname(str);
  }

  public static void setUserSlugOf(fr.syvator.app.RegisterAccount registerAccount, String str) {
    registerAccount.setUserSlug(str);
  }

  private void ensureEmailsIsMutable() {
    Internal.ProtobufList<String> emailsList = this.emails_;
    if (emailsList.isModifiable()) {
      return;
    }
    this.emails_ = GeneratedMessageLite.mutableCopy(emailsList);
  }

  private void ensurePhonesIsMutable() {
    Internal.ProtobufList<String> phonesList = this.phones_;
    if (phonesList.isModifiable()) {
      return;
    }
    this.phones_ = GeneratedMessageLite.mutableCopy(phonesList);
  }

  public static fr.syvator.app.RegisterAccount defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static fr.syvator.app.RegisterAccount getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static fr.syvator.app.RegisterAccount.RegisterAccountBuilder newBuilder() {
    return (fr.syvator.app.RegisterAccount.RegisterAccountBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static fr.syvator.app.RegisterAccount parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static Parser<fr.syvator.app.RegisterAccount> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setEmails(int i, String str) {
    str.getClass();
    ensureEmailsIsMutable();
    this.emails_.set(i, str);
  }

  private void setFirstname(String str) {
    str.getClass();
    this.firstname_ = str;
  }

  private void setFirstnameBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    this.firstname_ = byteString.toStringUtf8();
  }

  private void setLastname(String str) {
    str.getClass();
    this.lastname_ = str;
  }

  private void setLastnameBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    this.lastname_ = byteString.toStringUtf8();
  }

  private void setPassword(String str) {
    str.getClass();
    this.password_ = str;
  }

  private void setPasswordBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    this.password_ = byteString.toStringUtf8();
  }

  private void setPhones(int i, String str) {
    str.getClass();
    ensurePhonesIsMutable();
    this.phones_.set(i, str);
  }

  private void setProfession(String str) {
    str.getClass();
    this.profession_ = str;
  }

  private void setProfessionBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    this.profession_ = byteString.toStringUtf8();
  }

  private void setUserSlug(String str) {
    str.getClass();
    this.userSlug_ = str;
  }

  private void setUserSlugBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    this.userSlug_ = byteString.toStringUtf8();
  }

  @Override // com.google.protobuf.GeneratedMessageLite
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0002\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u021a\u0007\u021a", new Object[]{"password_", "profession_", "userSlug_", "lastname_", "firstname_", "emails_", "phones_"});
      case 3:
        return new fr.syvator.app.RegisterAccount();
      case 4:
        return new RegisterAccountBuilder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser<fr.syvator.app.RegisterAccount> parser = PARSER;
        if (parser == null) {
          synchronized (fr.syvator.app.RegisterAccount.class) {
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

  public String getEmails(int i) {
    return this.emails_.get(i);
  }

  public ByteString getEmailsBytes(int i) {
    return ByteString.copyFromUtf8(this.emails_.get(i));
  }

  public int getEmailsCount() {
    return this.emails_.size();
  }

  public List<String> getEmailsList() {
    return this.emails_;
  }

  public String getFirstname() {
    return this.firstname_;
  }

  public ByteString getFirstnameBytes() {
    return ByteString.copyFromUtf8(this.firstname_);
  }

  public String getLastname() {
    return this.lastname_;
  }

  public ByteString getLastnameBytes() {
    return ByteString.copyFromUtf8(this.lastname_);
  }

  public String getPassword() {
    return this.password_;
  }

  public ByteString getPasswordBytes() {
    return ByteString.copyFromUtf8(this.password_);
  }

  public String getPhones(int i) {
    return this.phones_.get(i);
  }

  public ByteString getPhonesBytes(int i) {
    return ByteString.copyFromUtf8(this.phones_.get(i));
  }

  public int getPhonesCount() {
    return this.phones_.size();
  }

  public List<String> getPhonesList() {
    return this.phones_;
  }

  public String getProfession() {
    return this.profession_;
  }

  public ByteString getProfessionBytes() {
    return ByteString.copyFromUtf8(this.profession_);
  }

  public String getUserSlug() {
    return this.userSlug_;
  }

  public ByteString getUserSlugBytes() {
    return ByteString.copyFromUtf8(this.userSlug_);
  }

  public static final class RegisterAccountBuilder extends GeneratedMessageLite.Builder<fr.syvator.app.RegisterAccount, fr.syvator.app.RegisterAccount.RegisterAccountBuilder> implements MessageLiteOrBuilder {
    public RegisterAccountBuilder() {
      super(RegisterAccount.defaultInstance());
    }

    // The account's fields set on the message being built (BuildSsoRedirectionSuspendLambda's register session).
    public String getUserSlug() {
      return instance.getUserSlug();
    }

    public void setUserSlug(String str) {
      copyOnWrite();
      instance.setUserSlug(str);
    }

    public String getFirstname() {
      return instance.getFirstname();
    }

    public void setFirstname(String str) {
      copyOnWrite();
      instance.setFirstname(str);
    }

    public String getLastname() {
      return instance.getLastname();
    }

    public void setLastname(String str) {
      copyOnWrite();
      instance.setLastname(str);
    }

    public RegisterAccountBuilder addAllEmails(Iterable<String> iterable) {
      copyOnWrite();
      instance.addAllEmails(iterable);
      return this;
    }

    public RegisterAccountBuilder addAllPhones(Iterable<String> iterable) {
      copyOnWrite();
      instance.addAllPhones(iterable);
      return this;
    }
  }

  public static fr.syvator.app.RegisterAccount.RegisterAccountBuilder newBuilder(fr.syvator.app.RegisterAccount registerAccount) {
    return (fr.syvator.app.RegisterAccount.RegisterAccountBuilder) DEFAULT_INSTANCE.createBuilder(registerAccount);
  }

  public static fr.syvator.app.RegisterAccount parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
  }

  public static fr.syvator.app.RegisterAccount parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
  }
}
