package fr.syvator.app;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class AccountConfigurationEntry extends GeneratedMessageLite<AccountConfigurationEntry, AccountConfigurationEntry.AccountConfigurationEntryBuilder> implements MessageLiteOrBuilder {
    public static final int ANNOUNCEMENTS_FIELD_NUMBER = 1;
    private static final AccountConfigurationEntry DEFAULT_INSTANCE = new AccountConfigurationEntry();
    public static final int FORGOTPINCODE_FIELD_NUMBER = 6;
    public static final int LASTCONVERSATION_FIELD_NUMBER = 2;
    public static final int LOCATIONMODALLASTIGNORE_FIELD_NUMBER = 7;
    private static volatile Parser<AccountConfigurationEntry> PARSER;
    public static final int STYLE_FIELD_NUMBER = 3;
    public static final int TEAMCERTIFICATIONIGNORETIMESTAMP_FIELD_NUMBER = 5;
    public static final int USEDYNAMICCOLORS_FIELD_NUMBER = 8;
    private int bitField0_;
    private boolean forgotPinCode_;
    private Timestamp locationModalLastIgnore_;
    private boolean useDynamicColors_;
    private MapFieldLite<String, Conversation> lastConversation_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, ChatInputStyle> style_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Timestamp> teamCertificationIgnoreTimestamp_ = MapFieldLite.emptyMapField();
    private Internal.ProtobufList<String> announcements_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(AccountConfigurationEntry.class, DEFAULT_INSTANCE);
    }

    private AccountConfigurationEntry() {
    }

    public static final class LastConversationConverter {
        public static final MapEntryLite<String, Conversation> metadata = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Conversation.getDefaultInstance());
    }

    private MapFieldLite<String, Conversation> internalGetLastConversation() {
        return this.lastConversation_;
    }

    private MapFieldLite<String, Conversation> internalGetMutableLastConversation() {
        if (!this.lastConversation_.isMutable()) {
            this.lastConversation_ = this.lastConversation_.mutableCopy();
        }
        return this.lastConversation_;
    }

    public int getLastConversationCount() {
        return internalGetLastConversation().size();
    }

    public boolean containsLastConversation(String key) {
        key.getClass();
        return internalGetLastConversation().containsKey(key);
    }

    @Deprecated
    public Map<String, Conversation> getLastConversation() {
        return getLastConversationMap();
    }

    public Map<String, Conversation> getLastConversationMap() {
        return java.util.Collections.unmodifiableMap(internalGetLastConversation());
    }

    public Conversation getLastConversationOrDefault(String key, Conversation defaultValue) {
        key.getClass();
        MapFieldLite<String, Conversation> map = internalGetLastConversation();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public Conversation getLastConversationOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, Conversation> map = internalGetLastConversation();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        throw new IllegalArgumentException();
    }

    public static final class StyleConverter {
        public static final MapEntryLite<String, ChatInputStyle> metadata = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, ChatInputStyle.getDefaultInstance());
    }

    private MapFieldLite<String, ChatInputStyle> internalGetStyle() {
        return this.style_;
    }

    private MapFieldLite<String, ChatInputStyle> internalGetMutableStyle() {
        if (!this.style_.isMutable()) {
            this.style_ = this.style_.mutableCopy();
        }
        return this.style_;
    }

    public int getStyleCount() {
        return internalGetStyle().size();
    }

    public boolean containsStyle(String key) {
        key.getClass();
        return internalGetStyle().containsKey(key);
    }

    @Deprecated
    public Map<String, ChatInputStyle> getStyle() {
        return getStyleMap();
    }

    public Map<String, ChatInputStyle> getStyleMap() {
        return java.util.Collections.unmodifiableMap(internalGetStyle());
    }

    public ChatInputStyle getStyleOrDefault(String key, ChatInputStyle defaultValue) {
        key.getClass();
        MapFieldLite<String, ChatInputStyle> map = internalGetStyle();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public ChatInputStyle getStyleOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, ChatInputStyle> map = internalGetStyle();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        throw new IllegalArgumentException();
    }

    public static final class TeamCertificationConverter {
        public static final MapEntryLite<String, Timestamp> metadata = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Timestamp.getDefaultInstance());
    }

    private MapFieldLite<String, Timestamp> internalGetTeamCertificationIgnoreTimestamp() {
        return this.teamCertificationIgnoreTimestamp_;
    }

    private MapFieldLite<String, Timestamp> internalGetMutableTeamCertificationIgnoreTimestamp() {
        if (!this.teamCertificationIgnoreTimestamp_.isMutable()) {
            this.teamCertificationIgnoreTimestamp_ = this.teamCertificationIgnoreTimestamp_.mutableCopy();
        }
        return this.teamCertificationIgnoreTimestamp_;
    }

    public int getTeamCertificationIgnoreTimestampCount() {
        return internalGetTeamCertificationIgnoreTimestamp().size();
    }

    public boolean containsTeamCertificationIgnoreTimestamp(String key) {
        key.getClass();
        return internalGetTeamCertificationIgnoreTimestamp().containsKey(key);
    }

    @Deprecated
    public Map<String, Timestamp> getTeamCertificationIgnoreTimestamp() {
        return getTeamCertificationIgnoreTimestampMap();
    }

    public Map<String, Timestamp> getTeamCertificationIgnoreTimestampMap() {
        return java.util.Collections.unmodifiableMap(internalGetTeamCertificationIgnoreTimestamp());
    }

    public Timestamp getTeamCertificationIgnoreTimestampOrDefault(String key, Timestamp defaultValue) {
        key.getClass();
        MapFieldLite<String, Timestamp> map = internalGetTeamCertificationIgnoreTimestamp();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public Timestamp getTeamCertificationIgnoreTimestampOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, Timestamp> map = internalGetTeamCertificationIgnoreTimestamp();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        throw new IllegalArgumentException();
    }

    private Map<String, Conversation> getMutableLastConversationMap() {
        return internalGetMutableLastConversation();
    }

    private Map<String, ChatInputStyle> getMutableStyleMap() {
        return internalGetMutableStyle();
    }

    private Map<String, Timestamp> getMutableTeamCertificationIgnoreTimestampMap() {
        return internalGetMutableTeamCertificationIgnoreTimestamp();
    }

    public List<String> getAnnouncementsList() {
        return this.announcements_;
    }

    public int getAnnouncementsCount() {
        return this.announcements_.size();
    }

    public String getAnnouncements(int index) {
        return this.announcements_.get(index);
    }

    public ByteString getAnnouncementsBytes(int index) {
        return ByteString.copyFromUtf8(this.announcements_.get(index));
    }

    private void ensureAnnouncementsIsMutable() {
        Internal.ProtobufList<String> tmp = this.announcements_;
        if (!tmp.isModifiable()) {
            this.announcements_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setAnnouncements(int index, String value) {
        value.getClass();
        ensureAnnouncementsIsMutable();
        this.announcements_.set(index, value);
    }

    private void addAnnouncements(String value) {
        value.getClass();
        ensureAnnouncementsIsMutable();
        this.announcements_.add(value);
    }

    private void addAllAnnouncements(Iterable<String> values) {
        ensureAnnouncementsIsMutable();
        AbstractMessageLite.addAll(values, this.announcements_);
    }

    private void clearAnnouncements() {
        this.announcements_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAnnouncementsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureAnnouncementsIsMutable();
        this.announcements_.add(value.toStringUtf8());
    }

    public boolean getForgotPinCode() {
        return this.forgotPinCode_;
    }

    private void setForgotPinCode(boolean value) {
        this.forgotPinCode_ = value;
    }

    private void clearForgotPinCode() {
        this.forgotPinCode_ = false;
    }

    public boolean hasLocationModalLastIgnore() {
        return (this.bitField0_ & 1) != 0;
    }

    public Timestamp getLocationModalLastIgnore() {
        Timestamp timestamp = this.locationModalLastIgnore_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    private void setLocationModalLastIgnore(Timestamp value) {
        value.getClass();
        this.locationModalLastIgnore_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeLocationModalLastIgnore(Timestamp value) {
        value.getClass();
        Timestamp timestamp = this.locationModalLastIgnore_;
        if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
            this.locationModalLastIgnore_ = value;
        } else {
            this.locationModalLastIgnore_ = Timestamp.newBuilder(this.locationModalLastIgnore_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearLocationModalLastIgnore() {
        this.locationModalLastIgnore_ = null;
        this.bitField0_ &= -2;
    }

    public boolean getUseDynamicColors() {
        return this.useDynamicColors_;
    }

    private void setUseDynamicColors(boolean value) {
        this.useDynamicColors_ = value;
    }

    private void clearUseDynamicColors() {
        this.useDynamicColors_ = false;
    }

    public static AccountConfigurationEntry parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountConfigurationEntry parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccountConfigurationEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountConfigurationEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccountConfigurationEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountConfigurationEntry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccountConfigurationEntry parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AccountConfigurationEntry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AccountConfigurationEntry parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AccountConfigurationEntry parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AccountConfigurationEntry parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AccountConfigurationEntry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AccountConfigurationEntryBuilder newBuilder() {
        return (AccountConfigurationEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AccountConfigurationEntryBuilder newBuilder(AccountConfigurationEntry prototype) {
        return (AccountConfigurationEntryBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class AccountConfigurationEntryBuilder extends GeneratedMessageLite.Builder<AccountConfigurationEntry, AccountConfigurationEntryBuilder> implements MessageLiteOrBuilder {
        public AccountConfigurationEntryBuilder() {
            super(AccountConfigurationEntry.defaultInstance());
        }

        public AccountConfigurationEntryBuilder setForgotPinCode(boolean value) {
            copyOnWrite();
            AccountConfigurationEntry.builderSetForgotPinCode(instance, value);
            return this;
        }

        public AccountConfigurationEntryBuilder setUseDynamicColors(boolean value) {
            copyOnWrite();
            AccountConfigurationEntry.builderSetUseDynamicColors(instance, value);
            return this;
        }

        public AccountConfigurationEntryBuilder setLocationModalLastIgnore(Timestamp value) {
            copyOnWrite();
            AccountConfigurationEntry.builderSetLocationModalLastIgnore(instance, value);
            return this;
        }

        public AccountConfigurationEntryBuilder addAllAnnouncements(Iterable<String> values) {
            copyOnWrite();
            AccountConfigurationEntry.builderAddAllAnnouncements(instance, values);
            return this;
        }

        public AccountConfigurationEntryBuilder clearAnnouncements() {
            copyOnWrite();
            AccountConfigurationEntry.builderClearAnnouncements(instance);
            return this;
        }

        public AccountConfigurationEntryBuilder putLastConversation(String key, Conversation value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            AccountConfigurationEntry.builderLastConversationMap(instance).put(key, value);
            return this;
        }

        public AccountConfigurationEntryBuilder putStyle(String key, ChatInputStyle value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            AccountConfigurationEntry.builderStyleMap(instance).put(key, value);
            return this;
        }

        public AccountConfigurationEntryBuilder putTeamCertificationIgnoreTimestamp(String key, Timestamp value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            AccountConfigurationEntry.builderTeamCertificationIgnoreTimestampMap(instance).put(key, value);
            return this;
        }

        public AccountConfigurationEntryBuilder clearTeamCertificationIgnoreTimestamp() {
            copyOnWrite();
            AccountConfigurationEntry.builderTeamCertificationIgnoreTimestampMap(instance).clear();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountConfigurationEntry();
            case NEW_BUILDER:
                return new AccountConfigurationEntryBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0001\u0001\b\u0007\u0003\u0001\u0000\u0001\u021a\u00022\u00032\u00052\u0006\u0007\u0007\u1009\u0000\b\u0007", new Object[]{"bitField0_", "announcements_", "lastConversation_", LastConversationConverter.metadata, "style_", StyleConverter.metadata, "teamCertificationIgnoreTimestamp_", TeamCertificationConverter.metadata, "forgotPinCode_", "locationModalLastIgnore_", "useDynamicColors_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AccountConfigurationEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (AccountConfigurationEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static AccountConfigurationEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AccountConfigurationEntry defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Conversation extends GeneratedMessageLite<Conversation, Conversation.ConversationBuilder> implements MessageLiteOrBuilder {
        private static final Conversation DEFAULT_INSTANCE = new Conversation();
        private static volatile Parser<Conversation> PARSER;
        public static final int SLUG_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 2;
        private String slug_ = "";
        private String type_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(Conversation.class, DEFAULT_INSTANCE);
        }

        private Conversation() {
        }

        public String getSlug() {
            return this.slug_;
        }

        public ByteString getSlugBytes() {
            return ByteString.copyFromUtf8(this.slug_);
        }

        private void setSlug(String value) {
            value.getClass();
            this.slug_ = value;
        }

        private void clearSlug() {
            this.slug_ = getDefaultInstance().getSlug();
        }

        private void setSlugBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.slug_ = value.toStringUtf8();
        }

        public String getType() {
            return this.type_;
        }

        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(this.type_);
        }

        private void setType(String value) {
            value.getClass();
            this.type_ = value;
        }

        private void clearType() {
            this.type_ = getDefaultInstance().getType();
        }

        private void setTypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.type_ = value.toStringUtf8();
        }

        public static Conversation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Conversation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Conversation parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Conversation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Conversation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Conversation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Conversation parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Conversation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Conversation parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Conversation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Conversation parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Conversation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConversationBuilder newBuilder() {
            return (ConversationBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ConversationBuilder newBuilder(Conversation prototype) {
            return (ConversationBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class ConversationBuilder extends GeneratedMessageLite.Builder<Conversation, ConversationBuilder> implements MessageLiteOrBuilder {
            public ConversationBuilder() {
                super(Conversation.defaultInstance());
            }

            public ConversationBuilder setSlug(String value) {
                copyOnWrite();
                Conversation.builderSetSlug(value, instance);
                return this;
            }

            public ConversationBuilder setType(String value) {
                copyOnWrite();
                Conversation.builderSetType(value, instance);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Conversation();
                case NEW_BUILDER:
                    return new ConversationBuilder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"slug_", "type_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Conversation> parser = PARSER;
                    if (parser == null) {
                        synchronized (Conversation.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Conversation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Conversation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Conversation defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static void builderSetSlug(String value, Conversation conversation) {
            conversation.setSlug(value);
        }

        public static void builderSetType(String value, Conversation conversation) {
            conversation.setType(value);
        }
    }

    public static final class ChatInputStyle extends GeneratedMessageLite<ChatInputStyle, ChatInputStyle.ChatInputStyleBuilder> implements MessageLiteOrBuilder {
        public static final int BOLD_FIELD_NUMBER = 1;
        public static final int COLOR_FIELD_NUMBER = 3;
        private static final ChatInputStyle DEFAULT_INSTANCE = new ChatInputStyle();
        public static final int ITALIC_FIELD_NUMBER = 2;
        private static volatile Parser<ChatInputStyle> PARSER;
        private boolean bold_;
        private boolean italic_;
        private String color_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(ChatInputStyle.class, DEFAULT_INSTANCE);
        }

        private ChatInputStyle() {
        }

        private void setBold(boolean value) {
            this.bold_ = value;
        }

        private void clearBold() {
            this.bold_ = false;
        }

        private void setItalic(boolean value) {
            this.italic_ = value;
        }

        private void clearItalic() {
            this.italic_ = false;
        }

        public String getColor() {
            return this.color_;
        }

        public ByteString getColorBytes() {
            return ByteString.copyFromUtf8(this.color_);
        }

        private void setColor(String value) {
            value.getClass();
            this.color_ = value;
        }

        private void clearColor() {
            this.color_ = getDefaultInstance().getColor();
        }

        private void setColorBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.color_ = value.toStringUtf8();
        }

        public boolean getBold() {
            return this.bold_;
        }

        public boolean getItalic() {
            return this.italic_;
        }

        public static ChatInputStyle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChatInputStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChatInputStyle parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChatInputStyle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChatInputStyle parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChatInputStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChatInputStyle parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatInputStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChatInputStyle parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatInputStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChatInputStyle parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChatInputStyle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChatInputStyleBuilder newBuilder() {
            return (ChatInputStyleBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ChatInputStyleBuilder newBuilder(ChatInputStyle prototype) {
            return (ChatInputStyleBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class ChatInputStyleBuilder extends GeneratedMessageLite.Builder<ChatInputStyle, ChatInputStyleBuilder> implements MessageLiteOrBuilder {
            public ChatInputStyleBuilder() {
                super(ChatInputStyle.defaultInstance());
            }

            public ChatInputStyleBuilder setBold(boolean value) {
                copyOnWrite();
                ChatInputStyle.builderSetBold(instance, value);
                return this;
            }

            public ChatInputStyleBuilder setColor(String value) {
                copyOnWrite();
                ChatInputStyle.builderSetColor(value, instance);
                return this;
            }

            /** The italic flag, as ItalicToggleLambda sets it (ChatInputStyle.builderSetItalic). */
            public ChatInputStyleBuilder setItalic(boolean value) {
                copyOnWrite();
                ChatInputStyle.builderSetItalic(instance, value);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ChatInputStyle();
                case NEW_BUILDER:
                    return new ChatInputStyleBuilder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003Ȉ", new Object[]{"bold_", "italic_", "color_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ChatInputStyle> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChatInputStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ChatInputStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ChatInputStyle> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static ChatInputStyle defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static void builderSetBold(ChatInputStyle style, boolean value) {
            style.setBold(value);
        }

        public static void builderSetColor(String value, ChatInputStyle style) {
            style.setColor(value);
        }

        public static void builderSetItalic(ChatInputStyle style, boolean value) {
            style.setItalic(value);
        }
    }

    public static void builderAddAllAnnouncements(AccountConfigurationEntry builder, Iterable values) {
        builder.addAllAnnouncements(values);
    }

    public static void builderClearAnnouncements(AccountConfigurationEntry build) {
        build.clearAnnouncements();
    }

    public static Map builderLastConversationMap(AccountConfigurationEntry build) {
        return build.getMutableLastConversationMap();
    }

    public static void builderSetForgotPinCode(AccountConfigurationEntry builder, boolean value) {
        builder.setForgotPinCode(value);
    }

    public static Map builderStyleMap(AccountConfigurationEntry build) {
        return build.getMutableStyleMap();
    }

    public static void builderSetLocationModalLastIgnore(AccountConfigurationEntry builder, Timestamp value) {
        builder.setLocationModalLastIgnore(value);
    }

    public static void builderSetUseDynamicColors(AccountConfigurationEntry builder, boolean value) {
        builder.setUseDynamicColors(value);
    }

    public static Map builderTeamCertificationIgnoreTimestampMap(AccountConfigurationEntry build) {
        return build.getMutableTeamCertificationIgnoreTimestampMap();
    }

    public static Parser<AccountConfigurationEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
