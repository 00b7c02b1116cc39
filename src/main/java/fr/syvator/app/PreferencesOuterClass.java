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
import java.util.List;

public final class PreferencesOuterClass {
    private PreferencesOuterClass() {
    }

public static final class Preferences extends
        GeneratedMessageLite<Preferences, Preferences.PreferencesBuilder> implements MessageLiteOrBuilder {
    public static final int HIDDENONBOARDINGSTEPS_FIELD_NUMBER = 1;
    public static final int IGNOREDAPPUPDATEVERSION_FIELD_NUMBER = 2;
    public static final int ISREFERRALHANDLED_FIELD_NUMBER = 3;
    public static final int LASTMIGRATIONVERSION_FIELD_NUMBER = 4;
    private static final Preferences DEFAULT_INSTANCE = new Preferences();
    private static volatile Parser<Preferences> PARSER;
    private int ignoredAppUpdateVersion_;
    private boolean isReferralHandled_;
    private int lastMigrationVersion_;
    private Internal.ProtobufList<OnBoardingVersionedStep> hiddenOnBoardingSteps_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(Preferences.class, DEFAULT_INSTANCE);
    }

    private Preferences() {
    }

    public static void addHiddenOnBoardingStep(Preferences preferencesOuterClass$Preferences, OnBoardingVersionedStep onBoardingVersionedStep) {
        preferencesOuterClass$Preferences.addHiddenOnBoardingSteps(onBoardingVersionedStep);
    }

    private void addAllHiddenOnBoardingSteps(Iterable<? extends OnBoardingVersionedStep> iterable) {
        ensureHiddenOnBoardingStepsIsMutable();
        AbstractMessageLite.addAll(iterable, this.hiddenOnBoardingSteps_);
    }

    private void addHiddenOnBoardingSteps(OnBoardingVersionedStep onBoardingVersionedStep) {
        onBoardingVersionedStep.getClass();
        ensureHiddenOnBoardingStepsIsMutable();
        this.hiddenOnBoardingSteps_.add(onBoardingVersionedStep);
    }

    public static void setHiddenOnBoardingStep(Preferences preferencesOuterClass$Preferences, int i, OnBoardingVersionedStep onBoardingVersionedStep) {
        preferencesOuterClass$Preferences.setHiddenOnBoardingSteps(i, onBoardingVersionedStep);
    }

    public static void setIgnoredAppUpdateVersionOf(Preferences preferencesOuterClass$Preferences, int i) {
        preferencesOuterClass$Preferences.setIgnoredAppUpdateVersion(i);
    }

    private void clearHiddenOnBoardingSteps() {
        this.hiddenOnBoardingSteps_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearIgnoredAppUpdateVersion() {
        this.ignoredAppUpdateVersion_ = 0;
    }

    private void clearIsReferralHandled() {
        this.isReferralHandled_ = false;
    }

    private void clearLastMigrationVersion() {
        this.lastMigrationVersion_ = 0;
    }

    public static void setIsReferralHandledTrue(Preferences preferencesOuterClass$Preferences) {
        preferencesOuterClass$Preferences.setIsReferralHandled(true);
    }

    public static void setLastMigrationVersionDefault(Preferences preferencesOuterClass$Preferences) {
        preferencesOuterClass$Preferences.setLastMigrationVersion(50029);
    }

    private void ensureHiddenOnBoardingStepsIsMutable() {
        Internal.ProtobufList<OnBoardingVersionedStep> steps = this.hiddenOnBoardingSteps_;
        if (!steps.isModifiable()) {
            this.hiddenOnBoardingSteps_ = GeneratedMessageLite.mutableCopy(steps);
        }
    }

    public static Preferences getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Preferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PreferencesBuilder newBuilder() {
        return (PreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Preferences parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Preferences parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Preferences> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeHiddenOnBoardingSteps(int i) {
        ensureHiddenOnBoardingStepsIsMutable();
        this.hiddenOnBoardingSteps_.remove(i);
    }

    private void setHiddenOnBoardingSteps(int i, OnBoardingVersionedStep onBoardingVersionedStep) {
        onBoardingVersionedStep.getClass();
        ensureHiddenOnBoardingStepsIsMutable();
        this.hiddenOnBoardingSteps_.set(i, onBoardingVersionedStep);
    }

    private void setIgnoredAppUpdateVersion(int i) {
        this.ignoredAppUpdateVersion_ = i;
    }

    private void setIsReferralHandled(boolean value) {
        this.isReferralHandled_ = value;
    }

    private void setLastMigrationVersion(int i) {
        this.lastMigrationVersion_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"hiddenOnBoardingSteps_", OnBoardingVersionedStep.class, "ignoredAppUpdateVersion_", "isReferralHandled_", "lastMigrationVersion_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u001b\u0002\u0004\u0003\u0007\u0004\u0004", objects);
            case 3:
                return new Preferences();
            case 4:
                return new PreferencesBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                Parser<Preferences> parser = PARSER;
                if (parser == null) {
                    synchronized (Preferences.class) {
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

    public OnBoardingVersionedStep getHiddenOnBoardingSteps(int i) {
        return this.hiddenOnBoardingSteps_.get(i);
    }

    public int getHiddenOnBoardingStepsCount() {
        return this.hiddenOnBoardingSteps_.size();
    }

    public List<OnBoardingVersionedStep> getHiddenOnBoardingStepsList() {
        return this.hiddenOnBoardingSteps_;
    }

    public OnBoardingVersionedStepOrBuilder getHiddenOnBoardingStepsOrBuilder(int i) {
        return this.hiddenOnBoardingSteps_.get(i);
    }

    public List<? extends OnBoardingVersionedStepOrBuilder> getHiddenOnBoardingStepsOrBuilderList() {
        return this.hiddenOnBoardingSteps_;
    }

    public int getIgnoredAppUpdateVersion() {
        return this.ignoredAppUpdateVersion_;
    }

    public boolean getIsReferralHandled() {
        return this.isReferralHandled_;
    }

    public int getLastMigrationVersion() {
        return this.lastMigrationVersion_;
    }

    public static PreferencesBuilder newBuilder(Preferences preferencesOuterClass$Preferences) {
        return (PreferencesBuilder) DEFAULT_INSTANCE.createBuilder(preferencesOuterClass$Preferences);
    }

    public static Preferences parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Preferences parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Preferences parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addHiddenOnBoardingSteps(int i, OnBoardingVersionedStep onBoardingVersionedStep) {
        onBoardingVersionedStep.getClass();
        ensureHiddenOnBoardingStepsIsMutable();
        this.hiddenOnBoardingSteps_.add(i, onBoardingVersionedStep);
    }

    public static Preferences parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Preferences parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Preferences parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Preferences parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Preferences parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Preferences parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Preferences parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class OnBoardingVersionedStep extends
            GeneratedMessageLite<OnBoardingVersionedStep, OnBoardingVersionedStep.OnBoardingVersionedStepBuilder> implements OnBoardingVersionedStepOrBuilder {
        public static final int REFERENCE_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        private static final OnBoardingVersionedStep DEFAULT_INSTANCE = new OnBoardingVersionedStep();
        private static volatile Parser<OnBoardingVersionedStep> PARSER;
        private int version_;
        private String reference_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(OnBoardingVersionedStep.class, DEFAULT_INSTANCE);
        }

        private OnBoardingVersionedStep() {
        }

        public static void withReference(OnBoardingVersionedStep onBoardingVersionedStep, String str) {
            onBoardingVersionedStep.setReference(str);
        }

        public static void setDefaultVersion(OnBoardingVersionedStep onBoardingVersionedStep) {
            onBoardingVersionedStep.setVersion(1);
        }

        public static OnBoardingVersionedStep getDefaultStepForBuilder() {
            return DEFAULT_INSTANCE;
        }

        private void clearReference() {
            this.reference_ = getDefaultInstance().getReference();
        }

        private void clearVersion() {
            this.version_ = 0;
        }

        public static OnBoardingVersionedStep getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static OnBoardingVersionedStepBuilder newBuilder() {
            return (OnBoardingVersionedStepBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static OnBoardingVersionedStep parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static OnBoardingVersionedStep parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<OnBoardingVersionedStep> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setReference(String str) {
            str.getClass();
            this.reference_ = str;
        }

        private void setReferenceBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.reference_ = byteString.toStringUtf8();
        }

        private void setVersion(int i) {
            this.version_ = i;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = {"reference_", "version_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0004", objects);
                case 3:
                    return new OnBoardingVersionedStep();
                case 4:
                    return new OnBoardingVersionedStepBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Lazily creates the shared parser with double-checked locking.
                    Parser<OnBoardingVersionedStep> parser = PARSER;
                    if (parser == null) {
                        synchronized (OnBoardingVersionedStep.class) {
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

        @Override
        public String getReference() {
            return this.reference_;
        }

        public ByteString getReferenceBytes() {
            return ByteString.copyFromUtf8(this.reference_);
        }

        public int getVersion() {
            return this.version_;
        }

        public static OnBoardingVersionedStepBuilder newBuilder(OnBoardingVersionedStep onBoardingVersionedStep) {
            return (OnBoardingVersionedStepBuilder) DEFAULT_INSTANCE.createBuilder(onBoardingVersionedStep);
        }

        public static OnBoardingVersionedStep parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static OnBoardingVersionedStep parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static OnBoardingVersionedStep parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static OnBoardingVersionedStep parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static OnBoardingVersionedStep parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static OnBoardingVersionedStep parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static OnBoardingVersionedStep parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static OnBoardingVersionedStep parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static OnBoardingVersionedStep parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static OnBoardingVersionedStep parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static final class OnBoardingVersionedStepBuilder extends
                GeneratedMessageLite.Builder<OnBoardingVersionedStep, OnBoardingVersionedStepBuilder> implements OnBoardingVersionedStepOrBuilder {
            public OnBoardingVersionedStepBuilder() {
                super(OnBoardingVersionedStep.getDefaultStepForBuilder());
            }

            @Override
            public final String getReference() {
                return instance.getReference();
            }

            public void setReference(String value) {
                copyOnWrite();
                OnBoardingVersionedStep.withReference(instance, value);
            }

            public int getVersion() {
                return instance.getVersion();
            }

            public void setVersion(int value) {
                copyOnWrite();
                instance.setVersion(value);
            }
        }
    }

    public interface OnBoardingVersionedStepOrBuilder extends MessageLiteOrBuilder {
        String getReference();
    }

    public static final class PreferencesBuilder extends
            GeneratedMessageLite.Builder<Preferences, PreferencesBuilder> implements MessageLiteOrBuilder {
        public PreferencesBuilder() {
            super(Preferences.getDefaultInstanceForBuilder());
        }

        public PreferencesBuilder setHiddenOnBoardingSteps(int index, OnBoardingVersionedStep value) {
            copyOnWrite();
            Preferences.setHiddenOnBoardingStep(instance, index, value);
            return this;
        }

        public PreferencesBuilder addHiddenOnBoardingSteps(OnBoardingVersionedStep value) {
            copyOnWrite();
            Preferences.addHiddenOnBoardingStep(instance, value);
            return this;
        }

        public PreferencesBuilder setIgnoredUpdateVersion(int value) {
            copyOnWrite();
            Preferences.setIgnoredAppUpdateVersionOf(instance, value);
            return this;
        }

        public PreferencesBuilder setReferralHandled(boolean value) {
            copyOnWrite();
            instance.setIsReferralHandled(value);
            return this;
        }

        /** Sets the version code that the data was last migrated at (MigrationTool's call). */
        public PreferencesBuilder setLastMigrationVersion(int value) {
            copyOnWrite();
            instance.setLastMigrationVersion(value);
            return this;
        }
    }
}
}
