package com.lanritec.sdk.swiper.enums;

import java.util.Arrays;

/*
 * List of EMV elements, and their respective tags.
<p>
Elements have their tags as key in binary format.
<p>
The list of tags can be found in book 3 of the EMV specification ("Information Handling"), Annex A.
 */
public enum EmvElement {

    //<editor-fold desc="EmvElement">

    /**
     * Issuer Identification Number (IIN) - Tag '42'
     */
    IIN(new byte[]{0x42}),

    /**
     * ADF (Application Definition File) Name - Tag '4F'
     * Identification of the application as described in ISO
     * 7816-5
     */
    ADF_NAME(new byte[]{0x4F}),

    /**
     * Application Label - Tag '50'
     * Mnemonic associated with the AID according to ISO 7816- 5
     */
    APP_LABEL(new byte[]{0x50}),

    /**
     * Track 2 Equivalent Data - Tag '57'
     * Contains the data objects of the track 2 according to ISO/IEC 7813, excluding start sentinel, end sentinel, and
     * Longitudinal Redundancy Check (LRC)
     */
    TRACK_2_EQUIVALENT_DATA(new byte[]{0x57}),

    /**
     * Application Primary Account Number (PAN) - Tag '5A'
     * Valid cardholder account number
     */
    PAN(new byte[]{0x5A}),


    /**
     * Cardholder Name - Tag '5F20'
     * Indicates cardholder name according to ISO 7813
     */
    CARDHOLDER_NAME(new byte[]{0x5F, 0x20}),

    /**
     * Application Expiration Date - Tag '5F24'
     * Date after which application expires
     */
    APP_EXPIRATION_DATE(new byte[]{0x5F, 0x24}),

    /**
     * Application Effective Date - Tag '5F25'
     * Date from which the application may be used
     */
    APP_EFFECTIVE_DATE(new byte[]{0x5F, 0x25}),

    /**
     * Issuer Country Code - Tag '5F28'
     * Indicates the country of the issuer according to ISO
     * 3166
     */
    ISSUER_COUNTRY_CODE(new byte[]{0x5F, 0x28}),

    /**
     * Transaction Currency Code - Tag '5F2A'
     * Indicates the currency code of the transaction
     * according to ISO 4217
     */
    TRANSACTION_CURRENCY_CODE(new byte[]{0x5F, 0x2A}),

    /**
     * Language Preference - Tag '5F2D'
     * 1- 4 languages stored in order of preference, each
     * represented by 2 alphabetical characters according to
     * ISO 639
     */
    LANGUAGE_PREFERENCE(new byte[]{0x5F, 0x2D}),

    /**
     * Service Code - Tag '5F30'
     * Service code as defined in ISO/IEC 7813 for track 1 and
     * track 2
     */
    SERVICE_CODE(new byte[]{0x5F, 0x30}),

    /**
     * Application Primary Account Number (PAN) Sequence Number - Tag '5F34'
     * Identifies and differentiates cards with the same PAN
     */
    PAN_SEQUENCE_NUMBER(new byte[]{0x5F, 0x34}),

    /**
     * Transaction Currency Exponent - Tag '5F36'
     * Indicates the implied position of the decimal point from
     * the right of the Transaction Amount, with the Transaction
     * Currency Code represented according to ISO 4217
     */
    TRANSACTION_CURRENCY_EXPONENT(new byte[]{0x5F, 0x36}),

    /**
     * Issuer URL - Tag '5F50'
     * Uniform Resource Locator for the issuer
     */
    ISSUER_URL(new byte[]{0x5F, 0x50}),

    /**
     * International Bank Account Number (IBAN) - Tag '5F53'
     * Uniquely identifies the account of a customer at a financial institution as defined in [ISO 13616]
     */
    IBAN(new byte[]{0x5F, 0x53}),

    /**
     * Bank Identifier Code (BIC) - Tag '5F54'
     * Uniquely identifies a bank as defined in [ISO 9362]
     */
    BIC(new byte[]{0x5F, 0x54}),

    /**
     * Issuer Country Code (alpha2 format) - Tag '5F55'
     * Indicates the country of the issuer as defined in ISO 3166-1
     */
    ISSUER_COUNTRY_CODE_ALPHA_2(new byte[]{0x5F, 0x55}),

    /**
     * Issuer Country Code (alpha3 format) - Tag '5F56'
     * Indicates the country of the issuer as defined in ISO 3166-1 (alpha3)
     */
    ISSUER_COUNTRY_CODE_ALPHA_3(new byte[]{0x5F, 0x56}),


    /**
     * Account Type - Tag '5F57'
     * Indicates the type of account selected on the terminal
     */
    ACCOUNT_TYPE(new byte[]{0x5F, 0x57}),

    /**
     * Application Template - Tag '61'
     * Contains one or more data objects relevant to an
     * application directory entry according to ISO 7816-5
     */
    APP_TEMPLATE(new byte[]{0x61}),

    /**
     * File Control Information (FCI) Template - Tag '6F'
     * Identifies the FCI template according ISO 7816-4
     */
    FCI_TEMPLATE(new byte[]{0x6F}),

    /**
     * Read Record Response Message Template - Tag '70'
     * Contains the contents of a record in the file read
     * according to ISO 7816-4
     */
    READ_RECORD_RESPONSE_MESSAGE_TEMPLATE(new byte[]{0x70}),

    /**
     * Issuer Script Template 1 - Tag '71'
     * Contains proprietary issuer data for transmission to the
     * ICC before the second GENERATE AC command
     */
    ISSUER_SCRIPT_TEMPLATE_1(new byte[]{0x71}),

    /**
     * Issuer Script Template 2 - Tag '72'
     * Contains proprietary issuer data for transmission to the
     * ICC after the second GENERATE AC command
     */
    ISSUER_SCRIPT_TEMPLATE_2(new byte[]{0x72}),

    /**
     * Directory Discretionary Template - Tag '73'
     * Issuer discretionary part of the directory according to
     * ISO 7816-5
     */
    DIRECTORY_DISCRETIONARY_TEMPLATE(new byte[]{0x73}),

    /**
     * Response Message Template Format 1 - Tag '77'
     * Contains the data objects (with tags and lengths)
     * returned by the ICC in response to a command
     */
    RESPONSE_MESSAGE_TEMPLATE_FORMAT_1(new byte[]{0x77}),

    /**
     * Response Message Template Format 2 - Tag '80'
     * Contains the data objects (without tags and lengths)
     * returned by the ICC in response to a command
     */
    RESPONSE_MESSAGE_TEMPLATE_FORMAT_2(new byte[]{(byte) 0x80}),

    /**
     * Amount, Authorized (Binary) - Tag '81'
     * Authorized amount of the transaction (excluding
     * adjustments) in binary format
     */
    AMOUNT_AUTHORIZED_BINARY(new byte[]{(byte) 0x81}),

    /**
     * Application Interchange Profile - Tag '82'
     * Indicates the capabilities of the card to support specific
     * functions in the application
     */
    APP_INTERCHANGE_PROFILE(new byte[]{(byte) 0x82}),

    /**
     * Command Template - Tag '83'
     * Contains a command data object
     */
    COMMAND_TEMPLATE(new byte[]{(byte) 0x83}),

    /**
     * DF (Dedicated File) Name - Tag '84'
     * Identifies the name of the DF as described in ISO
     * 7816-4
     */
    DF_NAME(new byte[]{(byte) 0x84}),

    /**
     * Issuer Script Command - Tag '86'
     * Contains a command for transmission to the ICC
     */
    ISSUER_SCRIPT_COMMAND(new byte[]{(byte) 0x86}),

    /**
     * Application Priority Indicator - Tag '87'
     * Indicates the priority of a given application or group of
     * applications in a directory
     */
    APP_PRIORITY_INDICATOR(new byte[]{(byte) 0x87}),

    /**
     * Short File Identifier (SFI) - Tag '88'
     * Indicates the short EF identifier or the SFI
     */
    SFI(new byte[]{(byte) 0x88}),

    /**
     * Authorization Code - Tag '89'
     * Value generated by the authorizing entity for an
     * approved transaction
     */
    AUTHORIZATION_CODE(new byte[]{(byte) 0x89}),

    /**
     * Authorization Response Code - Tag '8A'
     * Code that defines the disposition of a message
     */
    AUTHORIZATION_RESPONSE_CODE(new byte[]{(byte) 0x8A}),

    /**
     * Card Risk Management Data Object List 1 (CDOL1) - Tag '8C'
     * List of data objects (tags and lengths) to be passed to
     * the ICC in the first GENERATE AC command
     */
    CDOL_1(new byte[]{(byte) 0x8C}),

    /**
     * Card Risk Management Data Object List 2 (CDOL2) - Tag '8D'
     * List of data objects (tags and lengths) to be passed to
     * the ICC in the second GENERATE AC command
     */
    CDOL_2(new byte[]{(byte) 0x8D}),

    /**
     * Cardholder Verification Method (CVM) List - Tag '8E'
     * Identifies a method of verification of the cardholder
     * supported by the application
     */
    CVM_LIST(new byte[]{(byte) 0x8E}),

    /**
     * Certification Authority Public Key Index - Tag '8F'
     * Identifies the certification authority's public key in
     * conjunction with the RID (Registered Identifier)
     */
    CA_PUBLIC_KEY_INDEX(new byte[]{(byte) 0x8F}),

    /**
     * Issuer Public Key Certificate - Tag '90'
     * Issuer public key certified by a certification authority
     */
    ISSUER_PUBLIC_KEY_CERTIFICATE(new byte[]{(byte) 0x90}),

    /**
     * Issuer Authentication Data - Tag '91'
     * Data sent to the ICC for online issuer authentication
     */
    ISSUER_AUTHENTICATION_DATA(new byte[]{(byte) 0x91}),

    /**
     * Issuer Public Key Remainder - Tag '92'
     * Remaining digits of the Issuer Public Key Modulus
     */
    ISSUER_PUBLIC_KEY_REMAINDER(new byte[]{(byte) 0x92}),

    /**
     * Signed Static Application Data - Tag '93'
     * Digital signature on critical application parameters for
     * SDA
     */
    SIGNED_STATIC_APP_DATA(new byte[]{(byte) 0x93}),

    /**
     * Application File Locator (AFL) - Tag '94'
     * Indicates the location (SFI, range of records) of the AEFs related to a given application
     */
    AFL(new byte[]{(byte) 0x94}),

    /**
     * Terminal Verification Results - Tag '95'
     * Status of the different functions as seen from the
     * terminal
     */
    TERMINAL_VERIFICATION_RESULTS(new byte[]{(byte) 0x95}),

    /**
     * Transaction Certificate Data Object List (TDOL) - Tag '97'
     * List of data objects (tagged and/or length) to be used by the terminal in generating the TC Hash Value
     */
    TDOL(new byte[]{(byte) 0x97}),

    /**
     * Transaction Certificate (TC) Hash Value - Tag '98'
     * Result of a hash function specified in Book 2, Annex B
     * 3.1
     */
    TC_HASH_VALUE(new byte[]{(byte) 0x98}),

    /**
     * Transaction Personal Identification Number (PIN) Data - Tag '99'
     * Data entered by the cardholder for the purpose of the PIN verification
     */
    PIN(new byte[]{(byte) 0x99}),

    /**
     * Transaction Date - Tag '9A'
     * Local date that the transaction was authorized
     */
    TRANSACTION_DATE(new byte[]{(byte) 0x9A}),

    /**
     * Transaction Status Information - Tag '9B'
     * Indicates the functions performed in a transaction
     */
    TRANSACTION_STATUS_INFORMATION(new byte[]{(byte) 0x9B}),

    /**
     * Transaction Type - Tag '9C'
     * Indicates the type of financial transaction, represented by the first two digits of ISO 8583:1987 Processing Code
     */
    TRANSACTION_TYPE(new byte[]{(byte) 0x9C}),

    /**
     * Directory Definition File (DDF) Name - Tag '9D'
     * Identifies the name of a DF associated with a directory
     */
    DDF_NAME(new byte[]{(byte) 0x9D}),

    /**
     * Acquirer Identifier - Tag '9F01'
     * Uniquely identifies the acquirer within each payment system
     */
    ACQUIRER_ID(new byte[]{(byte) 0x9F, (byte) 0x01}),

    /**
     * Amount, Authorized (Numeric) - Tag '9F02'
     * Authorized amount of the transaction (excluding
     * adjustments)
     */
    AMOUNT_AUTHORIZED_NUMERIC(new byte[]{(byte) 0x9F, (byte) 0x02}),

    /**
     * Amount, Other (Numeric) - Tag '9F03'
     * Secondary amount associated with the transaction
     * representing a cashback amount
     */
    AMOUNT_OTHER_NUMERIC(new byte[]{(byte) 0x9F, (byte) 0x03}),

    /**
     * Amount, Other (Binary) - Tag '9F04'
     * Secondary amount associated with the transaction
     * representing a cashback amount in binary format
     */
    AMOUNT_OTHER_BINARY(new byte[]{(byte) 0x9F, (byte) 0x04}),

    /**
     * Application Discretionary Data - Tag '9F05'
     * Issuer or payment system specified data relating to the
     * application
     */
    APP_DISCRETIONARY_DATA(new byte[]{(byte) 0x9F, (byte) 0x05}),

    /**
     * Application Identifier (AID) - terminal - Tag '9F06'
     * Identifies the application as described in ISO/IEC 7816-
     * 5
     */
    AID_TERMINAL(new byte[]{(byte) 0x9F, (byte) 0x06}),

    /**
     * Application Usage Control - Tag '9F07'
     * Indicates issuer's specified restrictions on the
     * geographic usage and services allowed for the
     * application
     */
    APP_USAGE_CONTROL(new byte[]{(byte) 0x9F, (byte) 0x07}),

    /**
     * Application Version Number - Tag '9F08'
     * Version number assigned by the payment system for the
     * application
     */
    APP_VERSION_NUMBER(new byte[]{(byte) 0x9F, (byte) 0x08}),

    /**
     * Application Version Name - Tag '9F09'
     * Mnemonic associated with the AID according to ISO
     * 7816-5
     */
    APP_VERSION_NAME(new byte[]{(byte) 0x9F, (byte) 0x09}),

    /**
     * Cardholder Name Extended - Tag '9F0B'
     * Indicates the whole cardholder name when greater than
     * 26 characters
     * using the same coding convention as in ISO 7813
     */
    CARDHOLDER_NAME_EXTENDED(new byte[]{(byte) 0x9F, (byte) 0x0B}),

    /**
     * Issuer Action Code - Default - Tag '9F0D'
     * Specifies the issuer's conditions that cause a denial of a transaction if the transaction was not authorized online
     */
    ISSUER_ACTION_DEFAULT(new byte[]{(byte) 0x9F, (byte) 0x0D}),

    /**
     * Issuer Action Code - Denial - Tag '9F0E'
     * Specifies the issuer's conditions that cause the denial of a transaction without attempt to go online
     */
    ISSUER_ACTION_DENIAL(new byte[]{(byte) 0x9F, (byte) 0x0E}),

    /**
     * Issuer Action Code - Online - Tag '9F0F'
     * Specifies the issuer's conditions that cause the transaction to be transmitted online
     */
    ISSUER_ACTION_ONLINE(new byte[]{(byte) 0x9F, (byte) 0x0F}),

    /**
     * Issuer Application Data - Tag '9F10'
     * Contains proprietary application data for transmission to the issuer in an online transaction
     */
    ISSUER_APP_DATA(new byte[]{(byte) 0x9F, (byte) 0x10}),

    /**
     * Issuer Code Table Index - Tag '9F11'
     * Indicates the code table according to ISO/IEC 8859 for displaying the Application Preferred Name
     */
    ISSUER_CODE_TABLE_INDEX(new byte[]{(byte) 0x9F, (byte) 0x11}),

    /**
     * Application Preferred Name - Tag '9F12'
     * Preferred mnemonic associated with the AID
     */
    APP_PREFERRED_NAME(new byte[]{(byte) 0x9F, (byte) 0x12}),

    /**
     * Last Online Application Transaction Counter (ATC) Register - Tag '9F13'
     * ATC value of the last transaction that went online
     */
    LAST_ONLINE_ATC_REGISTER(new byte[]{(byte) 0x9F, (byte) 0x13}),

    /**
     * Lower Consecutive Offline Limit - Tag '9F14'
     * Issuer-specified preference for the maximum number of consecutive offline transactions for this ICC application allowed in a terminal with online capability
     * */
    LOWER_CONSECUTIVE_OFFLINE_LIMIT(new byte[]{(byte) 0x9F, (byte) 0x14}),

    /**
     * Merchant Category Code - Tag '9F15'
     * Classifies the type of business being done by the merchant,
     * represented according to ISO 8583:1993 for Message Type "0200"
     * */
    MERCHANT_CATEGORY_CODE(new byte[]{(byte) 0x9F, (byte) 0x15}),

    /**
     * Merchant Identifier - Tag '9F16'
     * Uniquely identifies a given merchant
     * */
    MERCHANT_IDENTIFIER(new byte[]{(byte) 0x9F, (byte) 0x16}),

    /**
     * PIN Try Counter - Tag '9F17'
     * Number of PIN tries remaining
     * */
    PIN_TRY_COUNTER(new byte[]{(byte) 0x9F, (byte) 0x17}),

    /**
     * Issuer Script Identifier - Tag '9F18'
     * Identification of the Issuer Script
     * */
    ISSUER_SCRIPT_IDENTIFIER(new byte[]{(byte) 0x9F, (byte) 0x18}),

    /**
     * Terminal Country Code - Tag '9F1A'
     * Indicates the country of the terminal, represented according to
     * ISO 3166
     * */
    TERMINAL_COUNTRY_CODE(new byte[]{(byte) 0x9F, (byte) 0x1A}),

    /**
     * Terminal Floor Limit - Tag '9F1B'
     * Indicates the floor limit in the terminal in conjunction with the
     * AID
     * */
    TERMINAL_FLOOR_LIMIT(new byte[]{(byte) 0x9F, (byte) 0x1B}),

    /**
     * Terminal Identification - Tag '9F1C'
     * Designates the unique location of a terminal at a merchant
     * */
    TERMINAL_IDENTIFICATION(new byte[]{(byte) 0x9F, (byte) 0x1C}),

    /**
     * Terminal Risk Management Data - Tag '9F1D'
     * Application-specific value used by the card for risk management
     * purposes
     * */
    TERMINAL_RISK_MANAGEMENT_DATA(new byte[]{(byte) 0x9F, (byte) 0x1D}),

    /**
     * Interface Device (IFD) Serial Number - Tag '9F1E'
     * Unique and permanent serial number assigned to the IFD by the
     * manufacturer
     * */
    IFD_SERIAL_NUMBER(new byte[]{(byte) 0x9F, (byte) 0x1E}),

    /**
     * Track 1 Discretionary Data - Tag '9F1F'
     * Discretionary part of track 1 according to ISO/IEC 7813
     * */
    TRACK_1_DISCRETIONARY_DATA(new byte[]{(byte) 0x9F, (byte) 0x1F}),

    /**
     * Track 2 Discretionary Data - Tag '9F20'
     * Discretionary part of track 2 according to ISO/IEC 7813
     * */
    TRACK_2_DISCRETIONARY_DATA(new byte[]{(byte) 0x9F, (byte) 0x20}),

    /**
     * Transaction Time - Tag '9F21'
     * Local time that the transaction was authorized
     * */
    TRANSACTION_TIME(new byte[]{(byte) 0x9F, (byte) 0x21}),

    /**
     * Certification Authority Public Key Index - Tag '9F22'
     * Identifies the certification authority's public key in conjunction with the RID
     * */
    CA_PUBLIC_KEY_INDEX_2(new byte[]{(byte) 0x9F, (byte) 0x22}),

    /**
     * Upper Consecutive Offline Limit - Tag '9F23'
     * Issuer-specified preference for the maximum number of consecutive
     * offline transactions for this ICC application allowed in a terminal without
     * online capability
     */
    UPPER_CONSECUTIVE_OFFLINE_LIMIT(new byte[]{(byte) 0x9F, (byte) 0x23}),

    /**
     * Application Cryptogram - Tag '9F26'
     * Cryptogram returned by the ICC in response to the GENERATE AC
     * command
     */
    APP_CRYPTOGRAM(new byte[]{(byte) 0x9F, (byte) 0x26}),

    /**
     * Cryptogram Information Data - Tag '9F27'
     * Type of cryptogram and actions to be performed by the terminal
     */
    CRYPTOGRAM_INFORMATION_DATA(new byte[]{(byte) 0x9F, (byte) 0x27}),

    /**
     * ICC PIN Encipherment Public Key Certificate - Tag '9F2D'
     * ICC PIN Encipherment Public Key certified by the issuer
     */
    ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_CERTIFICATE(new byte[]{(byte) 0x9F, (byte) 0x2D}),

    /**
     * ICC PIN Encipherment Public Key Exponent - Tag '9F2E'
     * ICC PIN Encipherment Public Key Exponent used for PIN encipherment
     */
    ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_EXPONENT(new byte[]{(byte) 0x9F, (byte) 0x2E}),

    /**
     * ICC PIN Encipherment Public Key Remainder - Tag '9F2F'
     * Remaining digits of the ICC PIN Encipherment Public Key Modulus
     */
    ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_REMAINDER(new byte[]{(byte) 0x9F, (byte) 0x2F}),

    /**
     * Issuer Public Key Exponent - Tag '9F32'
     * Issuer public key exponent used for the verification of the Signed
     * Static Application Data and the ICC Public Key Certificate
     */
    ISSUER_PUBLIC_KEY_EXPONENT(new byte[]{(byte) 0x9F, (byte) 0x32}),

    /**
     * Terminal Capabilities - Tag '9F33'
     * Indicates the card data input, CVM , and security capabilities of the
     * terminal
     */
    TERMINAL_CAPABILITIES(new byte[]{(byte) 0x9F, (byte) 0x33}),

    /**
     * Cardholder Verification Method (CVM) Results - Tag '9F34'
     * Indicates the results of the last CVM performed
     */
    CVM_RESULT(new byte[]{(byte) 0x9F, (byte) 0x34}),

    /**
     * Terminal Type- Tag '9F35'
     * Indicates the environment of the terminal, its communications
     * capability, and its operational control
     */
    TERMINAL_TYPE(new byte[]{(byte) 0x9F, (byte) 0x35}),

    /**
     * Application Transaction Counter (ATC) - Tag '9F36'
     * Counter maintained by the application in the ICC
     * (incrementing the ATC is managed by the ICC)
     */
    ATC(new byte[]{(byte) 0x9F, (byte) 0x36}),

    /**
     * Unpredictable Number - Tag '9F37'
     * Value used in the computation of a cryptogram
     */
    UNPREDICTABLE_NUMBER(new byte[]{(byte) 0x9F, (byte) 0x37}),

    /**
     * Processing Options Data Object List (PDOL) - Tag '9F38'
     * Contains a list of terminal resident data objects (tags and lengths)
     * needed by the ICC in processing the GET PROCESSING OPTIONS
     * command
     */
    PDOL(new byte[]{(byte) 0x9F, (byte) 0x38}),

    /**
     * Point-of-Service (POS) Entry Mode - Tag '9F39'
     * Indicates the method by which the PAN was entered, according to the
     * first two digits of the ISO 8583:1987 POS Entry Mode
     */
    POS_ENTRY_MODE(new byte[]{(byte) 0x9F, (byte) 0x39}),

    /**
     * Amount, Reference Currency - Tag '9F3A'
     * Authorized amount expressed in the Reference Currency.
     */
    AMOUNT_REFERENCE_CURRENCY(new byte[]{(byte) 0x9F, (byte) 0x3A}),

    /**
     * Application Reference Currency - Tag '9F3B'
     * 1-4 currency codes used between the terminal and the ICC when the
     * Transaction Currency Code is different from the Application Currency Code;
     * each code is 3 digits according to ISO 4217
     */
    APP_REFERENCE_CURRENCY_CODE(new byte[]{(byte) 0x9F, (byte) 0x3B}),

    /**
     * Transaction Reference Currency Code - Tag '9F3C'
     * Code defining the common currency used by the terminal in case the
     * Transaction Currency Code is different from the Application Currency Code
     * */
    TRANSACTION_REFERENCE_CURRENCY_CODE(new byte[]{(byte) 0x9F, (byte) 0x3C}),

    /**
     * Transaction Reference Currency Exponent - Tag '9F3D'
     * Indicates the implied position of the decimal point from the right of the
     * transaction amount represented according to ISO 4217
     * */
    TRANSACTION_REFERENCE_CURRENCY_EXPONENT(new byte[]{(byte) 0x9F, (byte) 0x3D}),

    /**
     * Additional Terminal Capabilities - Tag '9F40'
     * Indicates the data input and output capabilities of the terminal
     */
    ADDITIONAL_TERMINAL_CAPABILITIES(new byte[]{(byte) 0x9F, (byte) 0x40}),

    /**
     * Transaction Sequence Counter - Tag '9F41'
     * Counter maintained by the terminal that is incremented by one for
     * each transaction
     */
    TRANSACTION_SEQUENCE_NUMBER(new byte[]{(byte) 0x9F, (byte) 0x41}),

    /**
     * Application Currency Code - Tag '9F42'
     * Indicates the currency in which the account is managed according to
     * ISO 4217
     */
    APP_CURRENCY_CODE(new byte[]{(byte) 0x9F, (byte) 0x42}),

    /**
     * Application Reference Currency Exponent - Tag '9F43'
     * 1- 4 currency exponents used between the terminal and the ICC when
     * the Transaction Currency Exponent is different from the Application
     * Currency Exponent; each exponent is represented according to
     * ISO 4217
     */
    APP_REFERENCE_CURRENCY_EXPONENT(new byte[]{(byte) 0x9F, (byte) 0x43}),

    /**
     * Application Currency Exponent - Tag '9F44'
     * Indicates the implied position of the decimal point from the right of the
     * transaction amount, with the Application Currency Code represented
     * according to ISO 4217
     */
    APP_CURRENCY_EXPONENT(new byte[]{(byte) 0x9F, (byte) 0x44}),

    /**
     * Data Authentication Code - Tag '9F45'
     * An issuer assigned value that is retrieved from the signed data or
     * SDA
     */
    DATA_AUTHENTICATION_CODE(new byte[]{(byte) 0x9F, (byte) 0x45}),

    /**
     * ICC Public Key Certificate - Tag '9F46'
     * ICC Public Key certified by the issuer
     */
    ICC_PUBLIC_KEY_CERTIFICATE(new byte[]{(byte) 0x9F, (byte) 0x46}),

    /**
     * ICC Public Key Exponent - Tag '9F47'
     * ICC Public Key Exponent used for the verification of the Signed
     * Dynamic Application Data
     */
    ICC_PUBLIC_KEY_EXPONENT(new byte[]{(byte) 0x9F, (byte) 0x47}),

    /**
     * ICC Public Key Remainder - Tag '9F48'
     * Remaining digits of the ICC Public Key Modulus
     */
    ICC_PUBLIC_KEY_REMAINDER(new byte[]{(byte) 0x9F, (byte) 0x48}),

    /**
     * Dynamic Data Object List (DDOL) - Tag '9F49'
     * Contains a list of terminal resident data objects (tags and lengths)
     * needed by the ICC in preparing the Signed Dynamic Application Data
     * */
    DDOL(new byte[]{(byte) 0x9F, (byte) 0x49}),

    /**
     * Static Data Authentication Tag List - Tag '9F4A'
     * List of tags of primitive data objects defined in this specification whose
     * value fields are to be included in the static data to be authenticated
     * */
    STATIC_DATA_AUTHENTICATION_TAG_LIST(new byte[]{(byte) 0x9F, (byte) 0x4A}),

    /**
     * Signed Dynamic Application Data - Tag '9F4B'
     * Digital signature on critical application parameters for DDA or CDA
     */
    SIGNED_DYNAMIC_APP_DATA(new byte[]{(byte) 0x9F, (byte) 0x4B}),

    /**
     * ICC Dynamic Number - Tag '9F4C'
     * Time-variant number generated by the ICC, to be captured by the
     * terminal
     */
    ICC_DYNAMIC_NUMBER(new byte[]{(byte) 0x9F, (byte) 0x4C}),

    /**
     * Log Entry - Tag '9F4D'
     * Provides the SFI of the Transaction Log file and its number of records
     * */
    LOG_ENTRY(new byte[]{(byte) 0x9F, (byte) 0x4D}),

    /**
     * Merchant Name and Location - Tag '9F4E'
     * Indicates the name and location of the merchant
     * */
    MERCHANT_NAME_AND_LOCATION(new byte[]{(byte) 0x9F, (byte) 0x4E}),

    /**
     * Log Format - Tag '9F4F'
     * List (in tag and length format) of data objects representing the logged data elements that are passed to the terminal when a transaction log record is read
     * */
    LOG_FORMAT(new byte[]{(byte) 0x9F, (byte) 0x4F}),

    ///////////////////////////////////////////
    //
    // Visa specific tags
    // (not official EMV tags)
    //
    ///////////////////////////////////////////

    /**
     * Terminal Transaction Information Qualifier for payWave
     * (T9F66)
     */
    VISA_TERMINAL_TRANSACTION_QUALIFIERS(new byte[]{(byte) 0x9F, (byte) 0x66}),

    /**
     * Track 2 Equivalent Data (Contactless) - Tag '9F6B'
     */
    TRACK_2_DATA_CONTACTLESS(new byte[]{(byte) 0x9F, (byte) 0x6B}),

    /**
     * For a VCPS transaction, the Card Transaction Qualifier may indicate:
     * <p>
     * The mobile device can be used as CVM
     * <p>
     * The card supports an online PIN CVM
     * <p>
     * The card requests Online Issuer Authentication
     * <p>
     * The Card has been issued in the country of transaction
     * </p>
     */
    VISA_CARD_TRANSACTION_QUALIFIERS(new byte[]{(byte) 0x9F, (byte) 0x6C}),

    /**
     * The value field contains the Form Factor Indicator (FFI). The
     * FFI conveys the card's authentication capabilities, for example, Dynamic
     * Data Authentication, Static Data Authentication, or Channel Authentication
     */
    VISA_FORM_FACTOR_INDICATOR(new byte[]{(byte) 0x9F, (byte) 0x6E}),

    /**
     * 9F7C
     * Customer Exclusive Data
     */
    CUSTOMER_EXCLUSIVE_DATA(new byte[]{(byte) 0x9F, (byte) 0x7C}),



    /////////////////////////
    //
    // Device specific tags
    //
    /////////////////////////

    /**
     * File Control Information (FCI) Proprietary Template - Tag 'A5'
     * Identifies the data object proprietary to this specification in the FCI template according to ISO/IEC 7816-4
     */
    FCI_PROPRIETARY_TEMPLATE(new byte[]{(byte) 0xA5}),

    /**
     * File Control Information (FCI) Issuer Discretionary Data - Tag 'BF0C'
     * Issuer discretionary part of the FCI
     * */
    FCI_ISSUER_DISCRECTIONARY_DATA(new byte[]{(byte) 0xBF, (byte) 0x0C}),

    /**
     * mag stripe data - Tag 'C2'
     */
    MAG_STRIPE_DATA(new byte[]{(byte) 0xC2}),

    /**
     * Serial number of the device, for debugging purposes - Tag 'DF78'
     */
    DEVICE_SERIAL_NUMBER(new byte[]{(byte) 0xDF, (byte) 0x78}),

    /**
     * Serial number of the kernel, for debugging purposes - Tag 'DF79'
     */
    KERNEL_SERIAL_NUMBER(new byte[]{(byte) 0xDF, (byte) 0x79}),

    /**
     * Special element representing an unknown element
     */
    UNKNOWN(new byte[]{0x00, 0x00}),

    //</editor-fold>
    ;

    /**
     * EMV tag code associated this <code>EmvElement</code>
     * The tag code is in a binary format.
     * For example if the tag code is A4, binary format will be 10100100.
     * The difference between this and the hex format is that
     * it can stores tags coded with more than 2 hex digits (like 9F51 for example),
     * something that the byte element of a byte array can't do by itself
     */
    private byte[] mByteCode;

    /**
     * Constructor used for each entry
     *
     * @param byteCode EMV tag code binary format
     */
    EmvElement(byte[] byteCode){
        mByteCode = byteCode;
    }

    /**
     * Returns binary format of EMV tag code which can be found in EMV tables.
     *
     * @return tag code binary format
     */
    public byte[] toByteCode() {
        return mByteCode;
    }

    /**
     * Search for an EmvElement with the specified byte code.
     * @param byteCode EMV tag code binary format
     * @return EmvElement which is associated with the EMV tag code.
     * {@link EmvElement#UNKNOWN} if no element was found for the specified byte code
     */
    public static EmvElement fromBytes(byte[] byteCode) {
        for (EmvElement tag : EmvElement.values()) {
            if (Arrays.equals(tag.toByteCode(), byteCode)) {
                return tag;
            }
        }
        return UNKNOWN;
    }
}
