package fr.syvator.app;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class AccountConfiguration extends GeneratedMessageLite<AccountConfiguration, AccountConfiguration.AccountConfigurationBuilder>
        implements MessageLiteOrBuilder {
    public static final int ENTRIES_FIELD_NUMBER = 1;
    private static volatile Parser<AccountConfiguration> PARSER;
    private static final AccountConfiguration DEFAULT_INSTANCE = new AccountConfiguration();
    private MapFieldLite<String, AccountConfigurationEntry> entries_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(AccountConfiguration.class, DEFAULT_INSTANCE);
    }

    private AccountConfiguration() {}

    public static Map mutableEntriesOf(AccountConfiguration configuration) {
        return configuration.getMutableEntriesMap();
    }

    public static AccountConfiguration defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AccountConfiguration getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, AccountConfigurationEntry> getMutableEntriesMap() {
        return internalGetMutableEntries();
    }

    private MapFieldLite<String, AccountConfigurationEntry> internalGetEntries() {
        return entries_;
    }

    private MapFieldLite<String, AccountConfigurationEntry> internalGetMutableEntries() {
        MapFieldLite<String, AccountConfigurationEntry> entries_ = this.entries_;
        // Copy the map before the first write if it is still immutable
        if (!entries_.isMutable()) {
            this.entries_ = entries_.mutableCopy();
        }
        return this.entries_;
    }

    public static AccountConfiguration.AccountConfigurationBuilder newBuilder() {
        return (AccountConfiguration.AccountConfigurationBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AccountConfiguration parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static AccountConfiguration parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser<AccountConfiguration> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public boolean containsEntries(String key) {
        key.getClass();
        return internalGetEntries().containsKey(key);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // memoized "is initialized" state
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    // message schema: a single map field "entries_"
                    Object[] objects = {"entries_", AccountConfiguration.EntriesDefaultHolder.defaultEntry};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0001\0\0\u0001\u0001\u0001\u0001\0\0\u00012", objects);
                }
            case 3:
                return new AccountConfiguration();
            case 4:
                return new AccountConfiguration.AccountConfigurationBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    // lazily created parser, double-checked locking
                    Parser<AccountConfiguration> parser = PARSER;
                    if (parser == null) {
                        Parser newParser;
                        synchronized (AccountConfiguration.class) {
                            newParser = PARSER;
                            if (newParser == null) {
                                newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = newParser;
                            }
                        }
                        return newParser;
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    public Map<String, AccountConfigurationEntry> getEntries() {
        return getEntriesMap();
    }

    public int getEntriesCount() {
        return internalGetEntries().size();
    }

    public Map<String, AccountConfigurationEntry> getEntriesMap() {
        return java.util.Collections.unmodifiableMap(internalGetEntries());
    }

    public AccountConfigurationEntry getEntriesOrDefault(String key, AccountConfigurationEntry defaultValue) {
        key.getClass();
        MapFieldLite<String, AccountConfigurationEntry> map = internalGetEntries();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return defaultValue;
    }

    public AccountConfigurationEntry getEntriesOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, AccountConfigurationEntry> map = internalGetEntries();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static AccountConfiguration.AccountConfigurationBuilder newBuilder(AccountConfiguration configuration) {
        return (AccountConfiguration.AccountConfigurationBuilder) DEFAULT_INSTANCE.createBuilder(configuration);
    }

    public static AccountConfiguration parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static AccountConfiguration parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static AccountConfiguration parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountConfiguration parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccountConfiguration parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static AccountConfiguration parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static AccountConfiguration parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static AccountConfiguration parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static AccountConfiguration parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AccountConfiguration parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class AccountConfigurationBuilder extends GeneratedMessageLite.Builder<AccountConfiguration, AccountConfiguration.AccountConfigurationBuilder>
            implements MessageLiteOrBuilder {
        public AccountConfigurationBuilder() {
            super(AccountConfiguration.defaultInstance());
        }

        public final AccountConfigurationBuilder putEntries(String key, AccountConfigurationEntry entry) {
            key.getClass();
            copyOnWrite();
            AccountConfiguration.mutableEntriesOf(instance).put(key, entry);
            return this;
        }
    }

    public static final class EntriesDefaultHolder {
        public static final MapEntryLite<String, AccountConfigurationEntry> defaultEntry;

        static {
            WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
            WireFormat.FieldType valueType = WireFormat.FieldType.MESSAGE;
            AccountConfigurationEntry defaultInstance = AccountConfigurationEntry.getDefaultInstance();
            defaultEntry = MapEntryLite.newDefaultInstance(keyType, "", valueType, defaultInstance);
        }
    }
}
